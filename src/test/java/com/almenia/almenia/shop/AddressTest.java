/*
 * Robolectric tests for the address book and the address form. Addresses are seeded through the
 * backend's add call. list signs in, opens StoreAddress and waits for the expected number of rows.
 * Choices the screens make are checked in the "addressId" preference and in the backend store.
 * Form tests type into the three text fields and tap save through fill. The region picker is
 * checked on its own, without the backend.
 */
package com.almenia.almenia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.NewAddress;
import com.almenia.almenia.activity.StoreAddress;
import com.almenia.almenia.util.PreferenceUtils;
import com.almenia.almenia.view.wheel.widget.WheelView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Store;

/** J-SHOP-13 to 19: the address book and the address form. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    private Application app;
    private Store store;

    @Before
    public void setUp() {
        // setUp keeps the application for writing preferences and the backend store for checking
        // saved addresses directly.
        app = TestSupport.setUp();
        store = TestSupport.backend().store();
    }

    private String addAddress(String uuid, String name, String isDefault) {
        String reply = TestSupport.backend().call("api/customer/address/add", "customerId", uuid, "receiverName", name,
                "contactTel", "13800000000", "province", "湖北省", "city", "武汉市", "county", "洪山区", "detailAddress", "珞喻路1号", "isDefault", isDefault);
        // The reply's data object carries the new addressId, which tests use to look the row up in
        // the store.
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("addressId").getAsString();
    }

    private JsonObject stored(String id) {
        // The store is read under its lock, the same one used for every other access in these
        // tests.
        synchronized (store) {
            return store.addresses.get(id);
        }
    }

    /** The address list of a customer with the given addresses, once its rows are laid out. */
    private StoreAddress list(String uuid, int rows) {
        TestSupport.signIn(uuid);
        final StoreAddress page = Robolectric.buildActivity(StoreAddress.class).setup().get();
        final ListView view = (ListView) page.findViewById(R.id.storeAddress_listView);
        // Waits for the adapter to reach the expected count, then settles 100 ms so the rows are
        // laid out. Without that, getChildAt could return null.
        TestSupport.waitUntil(() -> view.getAdapter().getCount() == rows);
        TestSupport.settle(100);
        return page;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void fill(Activity page, String name, String tel, String detail) {
        ((EditText) page.findViewById(R.id.newAddress_consignee_et)).setText(name);
        ((EditText) page.findViewById(R.id.newAddress_Number_et)).setText(tel);
        ((EditText) page.findViewById(R.id.newAddress_Address_et)).setText(detail);
        // fill always taps save after setting the fields, so one call is one save attempt.
        page.findViewById(R.id.newAddress_button).performClick();
    }

    @Test
    public void listShowsCustomersAddresses() {
        addAddress("shop-a13", "张三", "1");
        addAddress("shop-a13", "李四", "0");
        ListView view = (ListView) list("shop-a13", 2).findViewById(R.id.storeAddress_listView);
        assertEquals("张三", text(view.getChildAt(0), R.id.item_address_defaultName));
        assertEquals("13800000000", text(view.getChildAt(0), R.id.item_address_defaultNumber));
        // The row joins province, city, county and detail without separators.
        assertEquals("湖北省武汉市洪山区珞喻路1号", text(view.getChildAt(0), R.id.item_address_defaultAddress));
        assertEquals("李四", text(view.getChildAt(1), R.id.item_address_defaultName));
    }

    @Test
    public void tapOrLongPressSelectsAddress() {
        addAddress("shop-a14", "张三", "1");
        String second = addAddress("shop-a14", "李四", "0");
        StoreAddress page = list("shop-a14", 2);
        ListView view = (ListView) page.findViewById(R.id.storeAddress_listView);
        // Position 1 is the second, non-default address. Choosing it stores its id and closes the
        // list.
        view.performItemClick(view.getChildAt(1), 1, 1);
        assertEquals(second, PreferenceUtils.getString(page, "addressId"));
        assertTrue(page.isFinishing());

        StoreAddress again = list("shop-a14", 2);
        // The preference is cleared before the long press, so the next assertion cannot pass on
        // the value left by the tap.
        PreferenceUtils.putString(app, "addressId", "");
        view = (ListView) again.findViewById(R.id.storeAddress_listView);
        view.getChildAt(1).performLongClick();
        assertEquals(second, PreferenceUtils.getString(again, "addressId"));
        assertTrue(again.isFinishing());
    }

    @Test
    public void swipeMenuDeletesAddress() {
        String first = addAddress("shop-a15", "张三", "1");
        String second = addAddress("shop-a15", "李四", "0");
        // The first address is both the default and the selected one, so deleting it has to move
        // the selection.
        PreferenceUtils.putString(app, "addressId", first);
        StoreAddress page = list("shop-a15", 2);
        ListView view = (ListView) page.findViewById(R.id.storeAddress_listView);
        ViewGroup row = (ViewGroup) view.getChildAt(0);
        // Touches are aimed at the vertical middle of the first row.
        int y = row.getTop() + row.getHeight() / 2;
        long t = SystemClock.uptimeMillis();
        // The touches go down at x 300, move left in 40 px steps to 20 and lift at 20. This swipe
        // reveals the row's menu.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 260; x >= 20; x -= 40) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 20, y, 0));
        // The delete label is the first child of the row's first child, the menu that the swipe
        // opened.
        TextView delete = (TextView) ((ViewGroup) row.getChildAt(0)).getChildAt(0);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        assertEquals(1, view.getAdapter().getCount());
        // After the delete, the first address must be gone from the store and the selection must
        // move to the remaining address.
        TestSupport.waitUntil(() -> stored(first) == null && second.equals(PreferenceUtils.getString(page, "addressId")));
        // The remaining address also becomes the default.
        assertEquals(1, stored(second).get("isDefault").getAsInt());
    }

    @Test
    public void editIconOpensPrefilledFormThatSavesChanges() {
        String id = addAddress("shop-a16", "张三", "1");
        StoreAddress page = list("shop-a16", 1);
        ((ListView) page.findViewById(R.id.storeAddress_listView)).getChildAt(0).findViewById(R.id.item_address_icon).performClick();
        // The edit icon closes the list and opens the form with the address id in the "AddressId"
        // extra.
        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(id, next.getStringExtra("AddressId"));
        final NewAddress form = Robolectric.buildActivity(NewAddress.class, next).setup().get();
        assertEquals("更改地址", text(form.getWindow().getDecorView(), R.id.newAddress_title));
        // The prefilled region is province, city and county joined by commas.
        assertEquals("湖北省,武汉市,洪山区", text(form.getWindow().getDecorView(), R.id.newAddress_Appellation_et));
        assertEquals("珞喻路1号", text(form.getWindow().getDecorView(), R.id.newAddress_Address_et));
        JsonObject saved;
        // The address is taken out of the store so the save is refused. The form must show the
        // refusal toast and stay open.
        synchronized (store) {
            saved = store.addresses.remove(id);
        }
        fill(form, "张三丰", "13800000001", "珞喻路9号");
        TestSupport.waitUntil(() -> "地址不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        // The address is put back under the same id, so the second save updates it in place.
        synchronized (store) {
            store.addresses.put(id, saved);
        }
        fill(form, "张三丰", "13800000001", "珞喻路9号");
        TestSupport.waitUntil(form::isFinishing);
        assertEquals(id, PreferenceUtils.getString(form, "addressId"));
        assertEquals("张三丰", stored(id).get("receiverName").getAsString());
        assertEquals("珞喻路9号", stored(id).get("detailAddress").getAsString());
    }

    @Test
    public void addButtonOpensEmptyForm() {
        StoreAddress page = list("shop-a17", 0);
        page.findViewById(R.id.storeAddress_button).performClick();
        assertTrue(page.isFinishing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(NewAddress.class.getName(), next.getComponent().getClassName());
        // With no "AddressId" extra, the form opens empty and saves a new address.
        assertNull(next.getStringExtra("AddressId"));
        NewAddress form = Robolectric.buildActivity(NewAddress.class, next).setup().get();
        assertEquals("", text(form.getWindow().getDecorView(), R.id.newAddress_consignee_et));
    }

    @Test
    public void regionPickerFollowsProvinceCityAndDistrict() {
        NewAddress form = Robolectric.buildActivity(NewAddress.class).setup().get();
        View popup = form.findViewById(R.id.newAddress_popup);
        form.findViewById(R.id.newAddress_Appellation_ll).performClick();
        assertEquals(View.VISIBLE, popup.getVisibility());
        WheelView province = (WheelView) form.findViewById(R.id.newAddress_province);
        WheelView city = (WheelView) form.findViewById(R.id.newAddress_city);
        WheelView district = (WheelView) form.findViewById(R.id.newAddress_district);
        // The district wheel is turned to index 3 first, so the province change below has to reset
        // it.
        district.setCurrentItem(3);
        assertEquals("海淀区", form.currentDistrict);
        // The next province's city has fewer districts than the index turned to.
        province.setCurrentItem(1);
        assertEquals("上海市", form.currentCity);
        assertEquals("黄浦区", form.currentDistrict);
        // Province 2, city 1 and district 1 are picked, and the confirm button writes them into
        // the region field.
        province.setCurrentItem(2);
        city.setCurrentItem(1);
        district.setCurrentItem(1);
        form.findViewById(R.id.btn_pupup).performClick();
        TextView region = (TextView) form.findViewById(R.id.newAddress_Appellation_et);
        assertEquals("广东省,深圳市,南山区", region.getText().toString());
        // The field turns black once a region is chosen, and the popup closes.
        assertEquals(Color.BLACK, region.getCurrentTextColor());
        assertEquals(View.GONE, popup.getVisibility());
    }

    @Test
    public void saveRefusesEmptyFieldsThenAddsDefaultAddress() {
        TestSupport.signIn("shop-a19");
        final NewAddress form = Robolectric.buildActivity(NewAddress.class).setup().get();
        // The fields are checked in order: consignee, then phone, then detail. Each empty one gets
        // its own toast, and the form stays open.
        fill(form, "", "13800000000", "珞喻路1号");
        assertEquals("收货人不能为空哦~", ShadowToast.getTextOfLatestToast());
        fill(form, "王五", "", "珞喻路1号");
        assertEquals("联系方式不能为空哦~", ShadowToast.getTextOfLatestToast());
        fill(form, "王五", "13800000000", "");
        assertEquals("详细地址不能为空哦~", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        fill(form, "王五", "13800000000", "长安街1号");
        TestSupport.waitUntil(form::isFinishing);
        // The saved row is found by the id the form stored in the preference.
        JsonObject saved = stored(PreferenceUtils.getString(form, "addressId"));
        assertEquals("shop-a19", saved.get("customerId").getAsString());
        // The region was never picked, so the saved province and county are the form's defaults.
        assertEquals("北京市", saved.get("province").getAsString());
        assertEquals("东城区", saved.get("county").getAsString());
        // The new address is saved as the default.
        assertEquals(1, saved.get("isDefault").getAsInt());
    }
}
