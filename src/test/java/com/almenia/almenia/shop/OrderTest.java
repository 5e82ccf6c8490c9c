/*
 * Robolectric tests for the shop flow: the product detail page, the quantity stepper, the Indent
 * order screen, placing an order for gold and the MyOrder list. The helpers seed addresses and
 * gold through backend calls and read stock from the store under its lock. buy drives the detail
 * page's stepper and buy button and returns an ActivityController, so tests can pause and resume
 * Indent to make it reload the chosen address. Expected gold amounts follow from the product price
 * of 20 times the quantity.
 */
package com.almenia.almenia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.activity.Indent;
import com.almenia.almenia.activity.MyOrder;
import com.almenia.almenia.activity.NewAddress;
import com.almenia.almenia.activity.ProductDetail;
import com.almenia.almenia.activity.StoreAddress;
import com.almenia.almenia.util.PreferenceUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;

import backend.Store;

/** J-SHOP-5 to 12: product detail, buying, the order screen, placing an order, my orders. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    private Application app;
    private Store store;

    @Before
    public void setUp() {
        // setUp keeps the application for writing preferences and the backend store for seeding
        // and checking data.
        app = TestSupport.setUp();
        store = TestSupport.backend().store();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static int stock(String productId) {
        synchronized (TestSupport.backend().store()) {
            // Stock is read from the product's productCount under the store lock.
            return TestSupport.backend().store().product(productId).get("productCount").getAsInt();
        }
    }

    private ProductDetail detail(String productId) {
        Intent intent = new Intent(app, ProductDetail.class).putExtra("ProductID", productId);
        final ProductDetail page = Robolectric.buildActivity(ProductDetail.class, intent).setup().get();
        // The page is ready once its product reply is cached in preferences under the product id
        // and the name is drawn.
        TestSupport.waitUntil(() -> PreferenceUtils.getString(page, productId) != null && text(page, R.id.product_detail_productName).length() > 0);
        return page;
    }

    /** The order screen as the detail's buy button opens it, for qty of product 0001. */
    private ActivityController<Indent> buy(int qty) {
        ProductDetail page = detail("0001");
        // The count starts at 1, so plus is tapped qty − 1 times. For qty 3 that is two taps.
        for (int k = 1; k < qty; k++) {
            page.findViewById(R.id.product_detail_plus).performClick();
        }
        page.findViewById(R.id.product_detail_button).performClick();
        // Returns the controller, not the activity, so callers can pause and resume it.
        return Robolectric.buildActivity(Indent.class, shadowOf(page).getNextStartedActivity()).setup();
    }

    private String addAddress(String uuid, String name) {
        String reply = TestSupport.backend().call("api/customer/address/add", "customerId", uuid, "receiverName", name,
                "contactTel", "13800000000", "province", "湖北省", "city", "武汉市", "county", "洪山区", "detailAddress", "珞喻路1号", "isDefault", "1");
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("addressId").getAsString();
    }

    private void addGold(String uuid, int gold) {
        // Adds a gold record with a fixed obtain time, which the frame later reports as the
        // customer's total.
        TestSupport.backend().call("app/gold/add_gold", "customerId", uuid,
                "goldRecord", "[{\"customerId\":\"" + uuid + "\",\"goldCount\":" + gold + ",\"obtainTime\":1500000000000}]");
    }

    private void waitForToast(String text) {
        TestSupport.waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void detailShowsProductImagesSpecsAndPrice() {
        ProductDetail page = detail("0001");
        assertEquals("替换刷头（两支装）", text(page, R.id.product_detail_productName));
        assertEquals("20", text(page, R.id.product_detail_productPrice));
        assertEquals("参考价 30元", text(page, R.id.product_detail_productReferPrice));
        assertTrue(text(page, R.id.product_detail_productDescription).length() > 0);
        // A single image url gives a page count of 1.
        assertEquals("1", text(page, R.id.product_detail_page));
        assertEquals(1, ((ViewPager) page.findViewById(R.id.product_list_viewpager)).getAdapter().getCount());
        assertEquals(1, ((ListView) page.findViewById(R.id.product_detail_listview)).getAdapter().getCount());
        assertTrue(PreferenceUtils.getString(page, "0001").contains("productDetaileImgurls"));
        page.findViewById(R.id.product_detail_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void errorPageReplyIsNotCachedAndTheNextOpenLoads() {
        TestSupport.backendAnswers(TestSupport.ERROR_PAGE);
        Intent intent = new Intent(app, ProductDetail.class).putExtra("ProductID", "0002");
        ProductDetail page = Robolectric.buildActivity(ProductDetail.class, intent).setup().get();
        waitForToast("网络连接失败，请检查网络。");
        // The error-page reply must leave no cache entry for the product, so a later open asks
        // again.
        assertNull(PreferenceUtils.getString(page, "0002", null));
        TestSupport.backend();
        // detail waits for the cache entry and the name, so this call shows the second open loads
        // normally.
        detail("0002");
    }

    @Test
    public void swipingImagesShowsPageNumber() {
        synchronized (store) {
            // Two comma-separated urls give the pager two images.
            store.product("0003").addProperty("productImgurls", "/file/p/0001.png,/file/p/0001_d.png");
        }
        ProductDetail page = detail("0003");
        assertEquals("2", text(page, R.id.product_detail_page));
        ((ViewPager) page.findViewById(R.id.product_list_viewpager)).setCurrentItem(1);
        assertEquals("2", text(page, R.id.product_detail_index));
    }

    @Test
    public void quantityStaysWithinOneAndStock() {
        int stock = stock("0002");
        ProductDetail page = detail("0002");
        // Plus is tapped stock + 1 times, one more than is allowed, so the count must stop at the
        // stock.
        for (int k = 0; k <= stock; k++) {
            page.findViewById(R.id.product_detail_plus).performClick();
        }
        assertEquals(String.valueOf(stock), text(page, R.id.product_detail_count));
        // Minus is tapped as often, and the count must stop at 1.
        for (int k = 0; k <= stock; k++) {
            page.findViewById(R.id.product_detail_minus).performClick();
        }
        assertEquals("1", text(page, R.id.product_detail_count));
    }

    @Test
    public void buyNeedsSignedInUserAndOpensOrderScreen() {
        // The anonymous account is refused with a toast, and no order screen starts.
        TestSupport.signIn("soocareanonymous");
        ProductDetail guest = detail("0001");
        guest.findViewById(R.id.product_detail_button).performClick();
        assertEquals("匿名帐号登陆中", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(guest).getNextStartedActivity());

        TestSupport.signIn("shop-o8");
        ProductDetail page = detail("0001");
        page.findViewById(R.id.product_detail_plus).performClick();
        page.findViewById(R.id.product_detail_button).performClick();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(Indent.class.getName(), next.getComponent().getClassName());
        assertEquals("/file/p/0001.png", next.getStringExtra("mProductImgurl"));
        assertEquals("0001", next.getStringExtra("mProductId"));
        assertEquals("2", next.getStringExtra("mProductQuantity"));
        assertEquals("20", next.getStringExtra("mProductPrice"));
        // The extras carry the image, id, quantity, unit price and a parent id of "1".
        assertEquals("1", next.getStringExtra("mParentId"));
    }

    @Test
    public void orderScreenShowsSummaryAndStoredAddress() {
        TestSupport.signIn("shop-o9");
        PreferenceUtils.putString(app, "addressId", addAddress("shop-o9", "张三"));
        final Indent indent = buy(3).get();
        assertEquals("x3", text(indent, R.id.indent_productQuantity));
        // The gold cost is 3 × 20 = 60.
        assertEquals("60金币", text(indent, R.id.indent_productGold));
        TestSupport.waitUntil(() -> "张三".equals(text(indent, R.id.indent_defaultName)));
        assertEquals("13800000000", text(indent, R.id.indent_defaultNumber));
        assertEquals("湖北省武汉市洪山区珞喻路1号", text(indent, R.id.indent_defaultAddress));
        // With an address set, the add-address row is hidden.
        assertEquals(View.GONE, indent.findViewById(R.id.indent_addaddress).getVisibility());
        indent.findViewById(R.id.indent_back).performClick();
        assertTrue(indent.isFinishing());
    }

    @Test
    public void placingOrderLowersStockAndGoldAndStoresLoweredTotal() {
        addGold("shop-o10", 100);
        TestSupport.signIn("shop-o10");
        PreferenceUtils.putString(app, "addressId", addAddress("shop-o10", "李四"));
        final FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // The frame must have loaded the 100 gold before the order, so the total can be seen to
        // drop.
        TestSupport.waitUntil(() -> "100".equals(PreferenceUtils.getString(frame, "totalGlods")));
        // Switches the frame to the tab with the gold label and the my-orders button, which are
        // checked at the end.
        frame.findViewById(R.id.radiobutton_financing).performClick();
        int stock = stock("0001");
        final Indent indent = buy(2).get();
        TestSupport.waitUntil(() -> "李四".equals(text(indent, R.id.indent_defaultName)));
        indent.findViewById(R.id.indent_button).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("正在下单...", ((TextView) dialog.findViewById(R.id.id_tv_loadingmsg)).getText().toString());
        // The order costs 2 × 20 = 40, which leaves 60. The test waits for that total in the
        // preferences.
        TestSupport.waitUntil(() -> "60".equals(PreferenceUtils.getString(indent, "totalGlods")));
        // The loading dialog closes once the order reply arrives.
        assertFalse(dialog.isShowing());
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());
        assertEquals(stock - 2, stock("0001"));
        synchronized (store) {
            assertEquals(60, store.goldTotal("shop-o10"));
        }
        // The next gold update keeps the larger of the stored and the new total, so the lowered one shows.
        frame.updateTotalGold("60");
        assertEquals("60", text(frame, R.id.ExchangeController_gold));
        frame.findViewById(R.id.ExchangeController_myorder).performClick();
        assertEquals(MyOrder.class.getName(), shadowOf(frame).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void orderScreenRefusalsShowTheirMessages() throws Exception {
        TestSupport.signIn("shop-o11");
        // An address id the backend does not know, so loading it gives the address-missing toast.
        PreferenceUtils.putString(app, "addressId", "gone");
        ActivityController<Indent> controller = buy(1);
        final Indent indent = controller.get();
        waitForToast("地址不存在");
        indent.findViewById(R.id.indent_button).performClick();
        // With no valid address, ordering is refused before any request is sent.
        assertEquals("请添加默认地址", ShadowToast.getTextOfLatestToast());

        PreferenceUtils.putString(app, "addressId", "");
        // pause and resume make Indent reload the address from the preference that was just
        // cleared.
        controller.pause().resume();
        assertEquals(View.VISIBLE, indent.findViewById(R.id.indent_addaddress).getVisibility());
        indent.findViewById(R.id.indent_button).performClick();
        assertEquals("请添加默认地址", ShadowToast.getTextOfLatestToast());

        PreferenceUtils.putString(app, "addressId", addAddress("shop-o11", "赵六"));
        controller.pause().resume();
        TestSupport.waitUntil(() -> "赵六".equals(text(indent, R.id.indent_defaultName)));
        indent.findViewById(R.id.indent_button).performClick();
        waitForToast("金币不足");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // After the gold refusal, the gold total is never written to the preferences.
        assertTrue(PreferenceUtils.getString(indent, "totalGlods") == null);
        // With the backend unreachable, the order attempt gives the network-failure toast and the
        // dialog closes.
        TestSupport.backendUnreachable();
        indent.findViewById(R.id.indent_button).performClick();
        waitForToast("网络连接失败，请检查网络。");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        TestSupport.backend();

        // A refused gold query shows the gold reply's own message.
        Constructor<?> c = Class.forName("com.almenia.almenia.activity.TotalGoldCallback").getDeclaredConstructor(Indent.class);
        c.setAccessible(true);
        ((RequestCallBack<String>) c.newInstance(indent)).onSuccess(new ResponseInfo<String>("{\"code\":500,\"message\":\"金币查询失败\"}"));
        // The pause gives the toast time to show before it is read.
        TestSupport.settle(100);
        assertEquals("金币查询失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void addressRowsOpenFormAndListAndResumeReloads() {
        TestSupport.signIn("shop-o12");
        ActivityController<Indent> controller = buy(1);
        final Indent indent = controller.get();
        // With no address set, tapping the add-address row opens an empty NewAddress form.
        indent.findViewById(R.id.indent_addaddress).performClick();
        Intent form = shadowOf(indent).getNextStartedActivity();
        assertEquals(NewAddress.class.getName(), form.getComponent().getClassName());
        final NewAddress page = Robolectric.buildActivity(NewAddress.class, form).setup().get();
        ((EditText) page.findViewById(R.id.newAddress_consignee_et)).setText("钱七");
        ((EditText) page.findViewById(R.id.newAddress_Number_et)).setText("13900000000");
        ((EditText) page.findViewById(R.id.newAddress_Address_et)).setText("中山路2号");
        page.findViewById(R.id.newAddress_button).performClick();
        // The form finishes once the new address is saved.
        TestSupport.waitUntil(page::isFinishing);

        // Resuming Indent reloads the address, and the one just added now shows.
        controller.pause().resume();
        TestSupport.waitUntil(() -> "钱七".equals(text(indent, R.id.indent_defaultName)));
        // Tapping the address row opens the address list, where another address can be chosen.
        indent.findViewById(R.id.indent_defaultaddress).performClick();
        assertEquals(StoreAddress.class.getName(), shadowOf(indent).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myOrdersListsOngoingAndDoneOrders() {
        TestSupport.signIn("shop-o13");
        synchronized (store) {
            // Seeds one order with status 1 and one with status 2, which fall under different
            // headings.
            store.orders.add(order("1", "替换刷头（两支装）"));
            store.orders.add(order("2", "充电底座"));
        }
        final MyOrder page = Robolectric.buildActivity(MyOrder.class).setup().get();
        final String url = "http://203.0.113.10/brushservice/order/get_orders";
        // The reply is cached under the request URL, which is the test's signal that loading
        // finished.
        TestSupport.waitUntil(() -> PreferenceUtils.getString(page, url) != null);
        TestSupport.settle(100);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ListView list = (ListView) page.findViewById(R.id.myorder_ListView);
        // Four rows: a heading, the status-1 order, a second heading, the status-2 order.
        assertEquals(4, list.getAdapter().getCount());
        // Heading rows are plain TextViews, while order rows hold the product views.
        assertEquals("进行中", ((TextView) list.getChildAt(0)).getText().toString());
        assertEquals("替换刷头（两支装）", ((TextView) list.getChildAt(1).findViewById(R.id.myorder_item_productName)).getText().toString());
        assertEquals("已完成", ((TextView) list.getChildAt(2)).getText().toString());
        assertEquals("充电底座", ((TextView) list.getChildAt(3).findViewById(R.id.myorder_item_productName)).getText().toString());
        assertEquals("40", ((TextView) list.getChildAt(3).findViewById(R.id.myorder_item_productGold)).getText().toString());
        page.findViewById(R.id.myorder_back).performClick();
        assertTrue(page.isFinishing());
    }

    /**
     * Builds an order row for shop-o13 at 40 gold and quantity 2. The status string is stored as a
     * number, since the list groups orders by it.
     */
    private static JsonObject order(String status, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("customerId", "shop-o13");
        o.addProperty("orderStatus", Integer.parseInt(status));
        o.addProperty("productName", name);
        o.addProperty("productGold", "40");
        o.addProperty("productQuantity", "2");
        o.addProperty("imageUrl", "/file/p/0001.png");
        return o;
    }
}
