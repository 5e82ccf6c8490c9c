/*
 * Robolectric tests that drive the frame activity's shop tab against the in-process backend. Each
 * test seeds what it needs through TestSupport.backend() before the activity starts, because the
 * frame queries the backend as it comes up. openShop then signs a customer in, builds
 * FrameActivity, waits for the product request to be answered and switches to the shop tab. The
 * tests check the two-column grid and its clicks, the pull-to-refresh header, the gold header and
 * its error toast, the get-gold page, and that the default address is fetched at start.
 */
package com.almenia.almenia.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.almenia.almenia.R;
import com.almenia.almenia.TestSupport;
import com.almenia.almenia.activity.FrameActivity;
import com.almenia.almenia.activity.GetGold;
import com.almenia.almenia.activity.ProductDetail;
import com.almenia.almenia.util.PreferenceUtils;
import com.google.gson.JsonObject;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;

import backend.Store;

/** J-SHOP-1 to 4 and 20: the shop tab of the frame, its gold header, the get-gold page, the default address at start. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {

    /**
     * Used here only as a preference key. openShop polls the frame's preferences under this exact
     * string, so it must match the key the frame writes once the product request is answered.
     */
    private static final String PRODUCTS_URL = "http://203.0.113.10/appserver/shop/get_products";

    /**
     * Runs before every test. Each test also signs in its own customer id (shop-u1 to shop-u4,
     * shop-u20), so the gold and addresses the backend keeps per customer do not carry from one
     * test into another.
     */
    @Before
    public void setUp() {
        TestSupport.setUp();
    }

    /** Signs in, starts the frame, waits for the product reply and selects the shop tab. */
    private FrameActivity openShop(String uuid) {
        TestSupport.signIn(uuid);
        // setup() takes the activity through create, start and resume, so its startup requests
        // have already been sent when this returns.
        final FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // Waits before touching the tab, so the grid is filled from a reply rather than shown
        // empty; waitUntil keeps polling the lambda until it returns true.
        TestSupport.waitUntil(() -> PreferenceUtils.getString(frame, PRODUCTS_URL) != null);
        // The financing radio button is the shop tab; the first test asserts that currentTab is 3
        // after this click.
        frame.findViewById(R.id.radiobutton_financing).performClick();
        TestSupport.settle(2500);
        return frame;
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the id is
     * missing under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void shopTabShowsProductsInTwoColumns() {
        FrameActivity frame = openShop("shop-u1");
        assertEquals(3, FrameActivity.currentTab);
        ViewGroup grid = (ViewGroup) frame.findViewById(R.id.recyclerView);
        Store store = TestSupport.backend().store();
        // One child per store product, so the whole product list must be laid out at once.
        assertEquals(store.products.size(), grid.getChildCount());
        View first = grid.getChildAt(0);
        JsonObject product = store.product("0001");
        assertEquals(product.get("productName").getAsString(), text(first, R.id.productName_item));
        // The price and reference price come from product 0001's store entry. The reference price
        // is shown with a prefix and unit around 30, and the next line requires it to be struck
        // through.
        assertEquals("20", text(first, R.id.productPrice_item));
        assertEquals("参考价 30元", text(first, R.id.productReferprice_item));
        assertTrue((((TextView) first.findViewById(R.id.productReferprice_item)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(text(first, R.id.productCount_item).startsWith("剩余："));
        View second = grid.getChildAt(1);
        // Checks the two-column layout. Items 0 and 1 share a row (same top, different left), and
        // item 2 starts lower on the next row, so the store must hold at least three products.
        assertEquals(first.getTop(), second.getTop());
        assertNotEquals(first.getLeft(), second.getLeft());
        assertTrue(grid.getChildAt(2).getTop() > first.getTop());
        // The long click must be consumed (it returns true) yet start nothing.
        // getNextStartedActivity removes what it returns, so the null here also makes the intent
        // read below the one from the plain click.
        assertTrue(first.performLongClick());
        assertNull(shadowOf(frame).getNextStartedActivity());
        first.performClick();
        Intent next = shadowOf(frame).getNextStartedActivity();
        assertEquals(ProductDetail.class.getName(), next.getComponent().getClassName());
        // ProductDetail receives the clicked product's id under the "ProductID" extra.
        assertEquals("0001", next.getStringExtra("ProductID"));
    }

    @Test
    public void pullShowsRefreshHeaderThenHidesIt() {
        FrameActivity frame = openShop("shop-u2");
        ViewGroup ptr = (ViewGroup) frame.findViewById(R.id.test_recycler_view_frame);
        // The header is the pull frame's first child. A bottom at or above 0 means it sits above
        // the visible area.
        TextView header = (TextView) ptr.getChildAt(0);
        assertTrue(header.getBottom() <= 0);
        long t = SystemClock.uptimeMillis();
        // The gesture is a down at y 20, ten moves from 60 to 420 in steps of 40, and an up at
        // 420. All events carry the same time t.
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int y = 60; y <= 420; y += 40) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 420, 0));
        // After 500 ms the header must be on screen showing the refreshing text. After 2000 ms
        // more it must be hidden again, and the list must still hold three children.
        TestSupport.settle(500);
        assertEquals(frame.getString(R.string.ptr_refreshing), header.getText().toString());
        assertTrue(header.getBottom() > 0);
        TestSupport.settle(2000);
        assertTrue(header.getBottom() <= 0);
        assertEquals(3, ((ViewGroup) frame.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void goldHeaderShowsTotalAndGoldErrorShowsItsMessage() throws Exception {
        // Seeds one gold record of 120 for shop-u3 before the frame starts, so the header's first
        // gold query already sees it.
        TestSupport.backend().call("app/gold/add_gold", "customerId", "shop-u3",
                "goldRecord", "[{\"customerId\":\"shop-u3\",\"goldCount\":120,\"obtainTime\":1500000000000}]");
        final FrameActivity frame = openShop("shop-u3");
        TestSupport.waitUntil(() -> "120".equals(text(frame.getWindow().getDecorView(), R.id.ExchangeController_gold)));
        // "totalGlods" is the key as the app spells it, and the value is stored as the text "120".
        assertEquals("120", PreferenceUtils.getString(frame, "totalGlods"));
        // A refused gold query shows the gold reply's own message.
        Constructor<?> c = Class.forName("com.almenia.almenia.activity.TotalGoldCallBack").getDeclaredConstructor(FrameActivity.class);
        // setAccessible lets the test build the callback with the frame whatever the constructor's
        // access. onSuccess is then fed a code-500 reply directly, with no request made.
        c.setAccessible(true);
        ((RequestCallBack<String>) c.newInstance(frame)).onSuccess(new ResponseInfo<String>("{\"code\":500,\"message\":\"金币查询失败\"}"));
        TestSupport.settle(100);
        // The toast must carry the reply's message field unchanged.
        assertEquals("金币查询失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void getGoldLinkShowsRuleImage() {
        FrameActivity frame = openShop("shop-u4");
        frame.findViewById(R.id.ExchangeController_getgold).performClick();
        Intent next = shadowOf(frame).getNextStartedActivity();
        assertEquals(GetGold.class.getName(), next.getComponent().getClassName());
        // Builds the page from the intent the frame started, the way the system would.
        final GetGold page = Robolectric.buildActivity(GetGold.class, next).setup().get();
        // The rule image is set some time after setup, so the test polls until the ImageView has a
        // drawable.
        TestSupport.waitUntil(() -> ((ImageView) page.findViewById(R.id.getgold_iv)).getDrawable() != null);
        page.findViewById(R.id.getgold_back).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void defaultAddressIsFetchedAtStart() {
        // Adds an address for shop-u20 with isDefault "1" before sign-in. The data.addressId read
        // from the reply is the id the frame must later store.
        String reply = TestSupport.backend().call("api/customer/address/add", "customerId", "shop-u20", "receiverName", "王五",
                "contactTel", "13800000020", "province", "湖北省", "city", "武汉市", "county", "洪山区", "detailAddress", "珞喻路1号", "isDefault", "1");
        String id = com.google.gson.JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data").get("addressId").getAsString();
        TestSupport.signIn("shop-u20");
        final FrameActivity frame = Robolectric.buildActivity(FrameActivity.class).setup().get();
        // Only startup is exercised and no tab is opened. The test passes once the frame has saved
        // that id under the "addressId" preference.
        TestSupport.waitUntil(() -> id.equals(PreferenceUtils.getString(frame, "addressId")));
    }
}
