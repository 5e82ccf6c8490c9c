/*
 * Shows a four-quadrant tooth chart and records which teeth are picked. createView inflates the
 * layout, mirrors three quadrant containers into place and loads one shared picture set into all
 * four rows of image views. initListeners then gives each extra image a click listener, so it
 * relies on createView having filled those fields first. Each listener flips one quadrant bit
 * field, calls the matching update method to rebuild that quadrant's eight-character state, and
 * shows or hides images. sendState joins the four states for a caller.
 */
package com.almenia.almenia.degree;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.almenia.almenia.R;
import com.almenia.almenia.base3.BitmapFragment;

/**
 * Selection is kept as separate one-character bit fields per quadrant, plus a cached concatenation
 * per quadrant that is current only after the matching update method has run.
 */
public class ToothInfoView extends BitmapFragment{
	
	/**
	 * Listeners reach this field directly. The row 0 listener hides it when a top-left bit becomes
	 * "1" and shows it again once topLeftState holds no "1".
	 */
	ImageView toothExtraRow0Col0;
	/**
	 * Listeners switch these selected images between VISIBLE and GONE. Column N pairs with bit
	 * N-1, so Col1 goes with topLeftBit0.
	 */
	ImageView toothRow0Col1;
	ImageView toothRow0Col2;
	ImageView toothRow0Col3;
	ImageView toothRow0Col4;
	ImageView toothRow0Col5;
	ImageView toothRow0Col6;
	ImageView toothRow0Col7;
	ImageView toothRow0Col8;
	/**
	 * The private extra images serve only as tap targets: createView finds them and initListeners
	 * attaches a click listener to each.
	 */
	private ImageView toothExtraRow0Col1;
	private ImageView toothExtraRow0Col2;
	private ImageView toothExtraRow0Col3;
	private ImageView toothExtraRow0Col4;
	private ImageView toothExtraRow0Col5;
	private ImageView toothExtraRow0Col6;
	private ImageView toothExtraRow0Col7;
	private ImageView toothExtraRow0Col8;
	
	/**
	 * Row 1 has the same shape. Its listeners drive the topRight bits and toothExtraRow1Col0.
	 */
	ImageView toothExtraRow1Col0;
	ImageView toothRow1Col1;
	ImageView toothRow1Col2;
	ImageView toothRow1Col3;
	ImageView toothRow1Col4;
	ImageView toothRow1Col5;
	ImageView toothRow1Col6;
	ImageView toothRow1Col7;
	ImageView toothRow1Col8;
	private ImageView toothExtraRow1Col1;
	private ImageView toothExtraRow1Col2;
	private ImageView toothExtraRow1Col3;
	private ImageView toothExtraRow1Col4;
	private ImageView toothExtraRow1Col5;
	private ImageView toothExtraRow1Col6;
	private ImageView toothExtraRow1Col7;
	private ImageView toothExtraRow1Col8;
	
	/**
	 * Row 2's listeners here drive the bottomLeft bits and toothExtraRow2Col0.
	 */
	ImageView toothExtraRow2Col0;
	ImageView toothRow2Col1;
	ImageView toothRow2Col2;
	ImageView toothRow2Col3;
	ImageView toothRow2Col4;
	ImageView toothRow2Col5;
	ImageView toothRow2Col6;
	ImageView toothRow2Col7;
	ImageView toothRow2Col8;
	private ImageView toothExtraRow2Col1;
	private ImageView toothExtraRow2Col2;
	private ImageView toothExtraRow2Col3;
	private ImageView toothExtraRow2Col4;
	private ImageView toothExtraRow2Col5;
	private ImageView toothExtraRow2Col6;
	private ImageView toothExtraRow2Col7;
	private ImageView toothExtraRow2Col8;
	
	/**
	 * Row 3 has the same shape: a Col0 extra, eight selected images and eight private tap targets.
	 */
	ImageView toothExtraRow3Col0;
	ImageView toothRow3Col1;
	ImageView toothRow3Col2;
	ImageView toothRow3Col3;
	ImageView toothRow3Col4;
	ImageView toothRow3Col5;
	ImageView toothRow3Col6;
	ImageView toothRow3Col7;
	ImageView toothRow3Col8;
	private ImageView toothExtraRow3Col1;
	private ImageView toothExtraRow3Col2;
	private ImageView toothExtraRow3Col3;
	private ImageView toothExtraRow3Col4;
	private ImageView toothExtraRow3Col5;
	private ImageView toothExtraRow3Col6;
	private ImageView toothExtraRow3Col7;
	private ImageView toothExtraRow3Col8;
	
	/**
	 * Only updateTopLeftState rebuilds this cached summary. It starts as eight zeros to match the
	 * initial bits, and listeners test it with indexOf("1") to find out whether any top-left tooth
	 * is still selected.
	 */
	String topLeftState="00000000";
	/**
	 * Each bit holds "0" or "1" as a one-character String so the update methods can build the
	 * state by concatenation. Changing a bit without calling the update leaves the state stale.
	 */
	String topLeftBit0="0";
	String topLeftBit1="0";
	String topLeftBit2="0";
	String topLeftBit3="0";
	String topLeftBit4="0";
	String topLeftBit5="0";
	String topLeftBit6="0";
	String topLeftBit7="0";
	
	/**
	 * Unlike the top-left summary, updateTopRightState writes this one bit7 first.
	 */
	String topRightState="00000000";
	String topRightBit0="0";
	String topRightBit1="0";
	String topRightBit2="0";
	String topRightBit3="0";
	String topRightBit4="0";
	String topRightBit5="0";
	String topRightBit6="0";
	String topRightBit7="0";
	
	/**
	 * updateBottomLeftState builds this one bit0 first, like top-left.
	 */
	String bottomLeftState="00000000";
	String bottomLeftBit0="0";
	String bottomLeftBit1="0";
	String bottomLeftBit2="0";
	String bottomLeftBit3="0";
	String bottomLeftBit4="0";
	String bottomLeftBit5="0";
	String bottomLeftBit6="0";
	String bottomLeftBit7="0";
	
	/**
	 * updateBottomRightState builds this one bit7 first, like top-right.
	 */
	String bottomRightState="00000000";
	String bottomRightBit0="0";
	String bottomRightBit1="0";
	String bottomRightBit2="0";
	String bottomRightBit3="0";
	String bottomRightBit4="0";
	String bottomRightBit5="0";
	String bottomRightBit6="0";
	String bottomRightBit7="0";

	/**
	 * createView later inflates with the inherited context field.
	 */
	public ToothInfoView(Context context){
		super(context);
	}
	/**
	 * Concatenates bit0 through bit7 in order. With only topLeftBit0 at "1", the result is
	 * "10000000".
	 */
	final void updateTopLeftState(){
		topLeftState=topLeftBit0+topLeftBit1+topLeftBit2+topLeftBit3+topLeftBit4+topLeftBit5+topLeftBit6+topLeftBit7;
	}
	/**
	 * Concatenates in reverse, from bit7 down to bit0. A tap on toothExtraRow1Col2 sets only
	 * topRightBit1, which gives "00000010".
	 */
	final void updateTopRightState(){
		topRightState=topRightBit7+topRightBit6+topRightBit5+topRightBit4+topRightBit3+topRightBit2+topRightBit1+topRightBit0;
	}
	/**
	 * Same order as updateTopLeftState: with only bottomLeftBit1 set, the result is "01000000".
	 */
	final void updateBottomLeftState(){
		bottomLeftState=bottomLeftBit0+bottomLeftBit1+bottomLeftBit2+bottomLeftBit3+bottomLeftBit4+bottomLeftBit5+bottomLeftBit6+bottomLeftBit7;
	}
	/**
	 * Same reverse order as updateTopRightState: with only bottomRightBit0 set, the result is
	 * "00000001".
	 */
	final void updateBottomRightState(){
		bottomRightState=bottomRightBit7+bottomRightBit6+bottomRightBit5+bottomRightBit4+bottomRightBit3+bottomRightBit2+bottomRightBit1+bottomRightBit0;
	}
	/**
	 * Start and end values are both 180, so once the animator starts the view stays turned 180
	 * degrees in the screen plane and the 100 ms shows no motion.
	 */
	public void rotateView(View v){

		ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotation", 180.0f, 180.0f);
		anim.setDuration(100);
		anim.start();
	}
	
	/**
	 * With only topLeftBit0 set, the caller receives
	 * "topleft10000000topright00000000bottomleft00000000bottomright00000000". The cached states
	 * are read as they are and are not rebuilt here.
	 */
	public void sendState(BitmapFragment.TextCallback cb){
		cb.accept("topleft"+topLeftState+"topright"+topRightState+"bottomleft"+bottomLeftState+"bottomright"+bottomRightState);
	}

	@Override
	protected View createView() {
		// Inflated with no parent, this root is the view the method returns.
		View view = View.inflate(context, R.layout.toothinfo, null);
		RelativeLayout topleft=(RelativeLayout)view.findViewById(R.id.tooth_topleft);
		RelativeLayout topright=(RelativeLayout)view.findViewById(R.id.tooth_topright);
		RelativeLayout bottomleft=(RelativeLayout)view.findViewById(R.id.tooth_bottomleft);
		RelativeLayout bottomright=(RelativeLayout)view.findViewById(R.id.tooth_bottomright);
		// every quadrant uses the top-left images; the other three are mirrored into place
		flipViewY(topright);
		// An in-plane 180 degree turn mirrors bottomright both ways, while the Y-axis turn mirrors
		// topright from left to right.
		rotateView(bottomright);
		// Turning about the X axis mirrors bottomleft from top to bottom.
		flipViewX(bottomleft);
		
		// Each row's Col0 image stays a local variable. It only receives the active picture below,
		// so no listener or state ever touches it.
		ImageView toothRow0Col0=(ImageView) view.findViewById(R.id.tooth_iv00);
		toothRow0Col1=(ImageView) view.findViewById(R.id.tooth_iv01);
		toothRow0Col2=(ImageView) view.findViewById(R.id.tooth_iv02);
		toothRow0Col3=(ImageView) view.findViewById(R.id.tooth_iv03);
		toothRow0Col4=(ImageView) view.findViewById(R.id.tooth_iv04);
		toothRow0Col5=(ImageView) view.findViewById(R.id.tooth_iv05);
		toothRow0Col6=(ImageView) view.findViewById(R.id.tooth_iv06);
		toothRow0Col7=(ImageView) view.findViewById(R.id.tooth_iv07);
		toothRow0Col8=(ImageView) view.findViewById(R.id.tooth_iv08);
		// Extra images use ids with an added 0, tooth_iv000 to tooth_iv008 here. Swapping them
		// with tooth_iv00 to tooth_iv08 would attach the taps to the wrong images.
		toothExtraRow0Col0=(ImageView) view.findViewById(R.id.tooth_iv000);
		toothExtraRow0Col1=(ImageView) view.findViewById(R.id.tooth_iv001);
		toothExtraRow0Col2=(ImageView) view.findViewById(R.id.tooth_iv002);
		toothExtraRow0Col3=(ImageView) view.findViewById(R.id.tooth_iv003);
		toothExtraRow0Col4=(ImageView) view.findViewById(R.id.tooth_iv004);
		toothExtraRow0Col5=(ImageView) view.findViewById(R.id.tooth_iv005);
		toothExtraRow0Col6=(ImageView) view.findViewById(R.id.tooth_iv006);
		toothExtraRow0Col7=(ImageView) view.findViewById(R.id.tooth_iv007);
		toothExtraRow0Col8=(ImageView) view.findViewById(R.id.tooth_iv008);
		
		// The other rows repeat the pattern with their row digit: tooth_ivRC for plain images and
		// tooth_iv0RC for extras.
		ImageView toothRow1Col0=(ImageView) view.findViewById(R.id.tooth_iv10);
		toothRow1Col1=(ImageView) view.findViewById(R.id.tooth_iv11);
		toothRow1Col2=(ImageView) view.findViewById(R.id.tooth_iv12);
		toothRow1Col3=(ImageView) view.findViewById(R.id.tooth_iv13);
		toothRow1Col4=(ImageView) view.findViewById(R.id.tooth_iv14);
		toothRow1Col5=(ImageView) view.findViewById(R.id.tooth_iv15);
		toothRow1Col6=(ImageView) view.findViewById(R.id.tooth_iv16);
		toothRow1Col7=(ImageView) view.findViewById(R.id.tooth_iv17);
		toothRow1Col8=(ImageView) view.findViewById(R.id.tooth_iv18);
		toothExtraRow1Col0=(ImageView) view.findViewById(R.id.tooth_iv010);
		toothExtraRow1Col1=(ImageView) view.findViewById(R.id.tooth_iv011);
		toothExtraRow1Col2=(ImageView) view.findViewById(R.id.tooth_iv012);
		toothExtraRow1Col3=(ImageView) view.findViewById(R.id.tooth_iv013);
		toothExtraRow1Col4=(ImageView) view.findViewById(R.id.tooth_iv014);
		toothExtraRow1Col5=(ImageView) view.findViewById(R.id.tooth_iv015);
		toothExtraRow1Col6=(ImageView) view.findViewById(R.id.tooth_iv016);
		toothExtraRow1Col7=(ImageView) view.findViewById(R.id.tooth_iv017);
		toothExtraRow1Col8=(ImageView) view.findViewById(R.id.tooth_iv018);
		
		ImageView toothRow2Col0=(ImageView) view.findViewById(R.id.tooth_iv20);
		toothRow2Col1=(ImageView) view.findViewById(R.id.tooth_iv21);
		toothRow2Col2=(ImageView) view.findViewById(R.id.tooth_iv22);
		toothRow2Col3=(ImageView) view.findViewById(R.id.tooth_iv23);
		toothRow2Col4=(ImageView) view.findViewById(R.id.tooth_iv24);
		toothRow2Col5=(ImageView) view.findViewById(R.id.tooth_iv25);
		toothRow2Col6=(ImageView) view.findViewById(R.id.tooth_iv26);
		toothRow2Col7=(ImageView) view.findViewById(R.id.tooth_iv27);
		toothRow2Col8=(ImageView) view.findViewById(R.id.tooth_iv28);
		toothExtraRow2Col0=(ImageView) view.findViewById(R.id.tooth_iv020);
		toothExtraRow2Col1=(ImageView) view.findViewById(R.id.tooth_iv021);
		toothExtraRow2Col2=(ImageView) view.findViewById(R.id.tooth_iv022);
		toothExtraRow2Col3=(ImageView) view.findViewById(R.id.tooth_iv023);
		toothExtraRow2Col4=(ImageView) view.findViewById(R.id.tooth_iv024);
		toothExtraRow2Col5=(ImageView) view.findViewById(R.id.tooth_iv025);
		toothExtraRow2Col6=(ImageView) view.findViewById(R.id.tooth_iv026);
		toothExtraRow2Col7=(ImageView) view.findViewById(R.id.tooth_iv027);
		toothExtraRow2Col8=(ImageView) view.findViewById(R.id.tooth_iv028);
		
		ImageView toothRow3Col0=(ImageView) view.findViewById(R.id.tooth_iv30);
		toothRow3Col1=(ImageView) view.findViewById(R.id.tooth_iv31);
		toothRow3Col2=(ImageView) view.findViewById(R.id.tooth_iv32);
		toothRow3Col3=(ImageView) view.findViewById(R.id.tooth_iv33);
		toothRow3Col4=(ImageView) view.findViewById(R.id.tooth_iv34);
		toothRow3Col5=(ImageView) view.findViewById(R.id.tooth_iv35);
		toothRow3Col6=(ImageView) view.findViewById(R.id.tooth_iv36);
		toothRow3Col7=(ImageView) view.findViewById(R.id.tooth_iv37);
		toothRow3Col8=(ImageView) view.findViewById(R.id.tooth_iv38);
		toothExtraRow3Col0=(ImageView) view.findViewById(R.id.tooth_iv030);
		toothExtraRow3Col1=(ImageView) view.findViewById(R.id.tooth_iv031);
		toothExtraRow3Col2=(ImageView) view.findViewById(R.id.tooth_iv032);
		toothExtraRow3Col3=(ImageView) view.findViewById(R.id.tooth_iv033);
		toothExtraRow3Col4=(ImageView) view.findViewById(R.id.tooth_iv034);
		toothExtraRow3Col5=(ImageView) view.findViewById(R.id.tooth_iv035);
		toothExtraRow3Col6=(ImageView) view.findViewById(R.id.tooth_iv036);
		toothExtraRow3Col7=(ImageView) view.findViewById(R.id.tooth_iv037);
		toothExtraRow3Col8=(ImageView) view.findViewById(R.id.tooth_iv038);
		
		// Col0 gets the active picture, the Col0 extra gets the normal picture, and columns 1 to 8
		// get selected pictures 1 to 8. The other extras get no picture in this method.
		bitmapUtils.display(toothRow0Col0, "assets/userinfo/pic_tooth_topleft_active.png");
		bitmapUtils.display(toothExtraRow0Col0, "assets/userinfo/pic_tooth_topleft_normal.png");
		bitmapUtils.display(toothRow0Col1, "assets/userinfo/pic_tooth_topleft_selected_1.png");
		bitmapUtils.display(toothRow0Col2, "assets/userinfo/pic_tooth_topleft_selected_2.png");
		bitmapUtils.display(toothRow0Col3, "assets/userinfo/pic_tooth_topleft_selected_3.png");
		bitmapUtils.display(toothRow0Col4, "assets/userinfo/pic_tooth_topleft_selected_4.png");
		bitmapUtils.display(toothRow0Col5, "assets/userinfo/pic_tooth_topleft_selected_5.png");
		bitmapUtils.display(toothRow0Col6, "assets/userinfo/pic_tooth_topleft_selected_6.png");
		bitmapUtils.display(toothRow0Col7, "assets/userinfo/pic_tooth_topleft_selected_7.png");
		bitmapUtils.display(toothRow0Col8, "assets/userinfo/pic_tooth_topleft_selected_8.png");
		
		// Rows 1 to 3 repeat row 0's picture assignments exactly.
		bitmapUtils.display(toothRow1Col0, "assets/userinfo/pic_tooth_topleft_active.png");
		bitmapUtils.display(toothExtraRow1Col0, "assets/userinfo/pic_tooth_topleft_normal.png");
		bitmapUtils.display(toothRow1Col1, "assets/userinfo/pic_tooth_topleft_selected_1.png");
		bitmapUtils.display(toothRow1Col2, "assets/userinfo/pic_tooth_topleft_selected_2.png");
		bitmapUtils.display(toothRow1Col3, "assets/userinfo/pic_tooth_topleft_selected_3.png");
		bitmapUtils.display(toothRow1Col4, "assets/userinfo/pic_tooth_topleft_selected_4.png");
		bitmapUtils.display(toothRow1Col5, "assets/userinfo/pic_tooth_topleft_selected_5.png");
		bitmapUtils.display(toothRow1Col6, "assets/userinfo/pic_tooth_topleft_selected_6.png");
		bitmapUtils.display(toothRow1Col7, "assets/userinfo/pic_tooth_topleft_selected_7.png");
		bitmapUtils.display(toothRow1Col8, "assets/userinfo/pic_tooth_topleft_selected_8.png");
		
		bitmapUtils.display(toothRow2Col0, "assets/userinfo/pic_tooth_topleft_active.png");
		bitmapUtils.display(toothExtraRow2Col0, "assets/userinfo/pic_tooth_topleft_normal.png");
		bitmapUtils.display(toothRow2Col1, "assets/userinfo/pic_tooth_topleft_selected_1.png");
		bitmapUtils.display(toothRow2Col2, "assets/userinfo/pic_tooth_topleft_selected_2.png");
		bitmapUtils.display(toothRow2Col3, "assets/userinfo/pic_tooth_topleft_selected_3.png");
		bitmapUtils.display(toothRow2Col4, "assets/userinfo/pic_tooth_topleft_selected_4.png");
		bitmapUtils.display(toothRow2Col5, "assets/userinfo/pic_tooth_topleft_selected_5.png");
		bitmapUtils.display(toothRow2Col6, "assets/userinfo/pic_tooth_topleft_selected_6.png");
		bitmapUtils.display(toothRow2Col7, "assets/userinfo/pic_tooth_topleft_selected_7.png");
		bitmapUtils.display(toothRow2Col8, "assets/userinfo/pic_tooth_topleft_selected_8.png");
		
		bitmapUtils.display(toothRow3Col0, "assets/userinfo/pic_tooth_topleft_active.png");
		bitmapUtils.display(toothExtraRow3Col0, "assets/userinfo/pic_tooth_topleft_normal.png");
		bitmapUtils.display(toothRow3Col1, "assets/userinfo/pic_tooth_topleft_selected_1.png");
		bitmapUtils.display(toothRow3Col2, "assets/userinfo/pic_tooth_topleft_selected_2.png");
		bitmapUtils.display(toothRow3Col3, "assets/userinfo/pic_tooth_topleft_selected_3.png");
		bitmapUtils.display(toothRow3Col4, "assets/userinfo/pic_tooth_topleft_selected_4.png");
		bitmapUtils.display(toothRow3Col5, "assets/userinfo/pic_tooth_topleft_selected_5.png");
		bitmapUtils.display(toothRow3Col6, "assets/userinfo/pic_tooth_topleft_selected_6.png");
		bitmapUtils.display(toothRow3Col7, "assets/userinfo/pic_tooth_topleft_selected_7.png");
		bitmapUtils.display(toothRow3Col8, "assets/userinfo/pic_tooth_topleft_selected_8.png");
		
		// The image fields stay null until this point, and initListeners dereferences them.
		return view;
	}
	/**
	 * Same fixed 180 degree technique as rotateView, but about the horizontal axis, which mirrors
	 * the view from top to bottom.
	 */
	public void flipViewX(View v) {
         ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotationX", 180.0f, 180.0f);
         anim.setDuration(100);
         anim.start();
	}
	@Override
	public void initViews() {
		
		
	}

	/**
	 * Turns the view about its vertical axis to a fixed 180 degrees, mirroring it from left to
	 * right.
	 */
	public void flipViewY(View v) {
        ObjectAnimator anim = ObjectAnimator.ofFloat(v, "rotationY", 180.0f, 180.0f);
        anim.setDuration(100);
        anim.start();
	}

	/**
	 * Every listener receives this page and reads and writes its fields directly. A null extra
	 * image from findViewById would throw here.
	 */
	@Override
	protected void initListeners() {
		// Row 0 Col1 toggles topLeftBit0. The other row 0 targets use PanelToggle listeners.
		toothExtraRow0Col1.setOnClickListener(new ToothExtraRow0Col1Listener(this));
		
		toothExtraRow0Col2.setOnClickListener(new PanelToggleTwoListener(this));
		
		toothExtraRow0Col3.setOnClickListener(new PanelToggleThirteenListener(this));
		
		toothExtraRow0Col4.setOnClickListener(new PanelToggleSeventeenListener(this));
		
		toothExtraRow0Col5.setOnClickListener(new PanelToggleEighteenListener(this));
		
		toothExtraRow0Col6.setOnClickListener(new PanelToggleNineteenListener(this));
		
		toothExtraRow0Col7.setOnClickListener(new PanelToggleTwentyListener(this));
		
		toothExtraRow0Col8.setOnClickListener(new PanelToggleTwentyOneListener(this));
		// Row 1 Col1 uses a PanelToggle listener, while Col2 to Col8 toggle topRightBit1 to
		// topRightBit7.
		toothExtraRow1Col1.setOnClickListener(new PanelToggleTwentyTwoListener(this));
		
		toothExtraRow1Col2.setOnClickListener(new ToothExtraRow1Col2Listener(this));
		
		toothExtraRow1Col3.setOnClickListener(new ToothExtraRow1Col3Listener(this));
		toothExtraRow1Col4.setOnClickListener(new ToothExtraRow1Col4Listener(this));
		
		toothExtraRow1Col5.setOnClickListener(new ToothExtraRow1Col5Listener(this));
		
		toothExtraRow1Col6.setOnClickListener(new ToothExtraRow1Col6Listener(this));
		
		toothExtraRow1Col7.setOnClickListener(new ToothExtraRow1Col7Listener(this));
		
		toothExtraRow1Col8.setOnClickListener(new ToothExtraRow1Col8Listener(this));
		
		// Row 2 Col1 and Col2 toggle bottomLeftBit0 and bottomLeftBit1.
		toothExtraRow2Col1.setOnClickListener(new ToothExtraRow2Col1Listener(this));
		
		
		toothExtraRow2Col2.setOnClickListener(new ToothRow2Col2Listener(this));
		
		toothExtraRow2Col3.setOnClickListener(new PanelToggleOneListener(this));
		toothExtraRow2Col4.setOnClickListener(new PanelToggleThreeListener(this));
		
		toothExtraRow2Col5.setOnClickListener(new PanelToggleFourListener(this));
		
		toothExtraRow2Col6.setOnClickListener(new PanelToggleFiveListener(this));
		
		toothExtraRow2Col7.setOnClickListener(new PanelToggleSixListener(this));
		
		toothExtraRow2Col8.setOnClickListener(new PanelToggleSevenListener(this));
		
		// All row 3 targets use PanelToggle listeners.
		toothExtraRow3Col1.setOnClickListener(new PanelToggleEightListener(this));
		toothExtraRow3Col2.setOnClickListener(new PanelToggleNineListener(this));
		
		toothExtraRow3Col3.setOnClickListener(new PanelToggleTenListener(this));
		
		toothExtraRow3Col4.setOnClickListener(new PanelToggleElevenListener(this));
		
		toothExtraRow3Col5.setOnClickListener(new PanelToggleTwelveListener(this));
		
		toothExtraRow3Col6.setOnClickListener(new PanelToggleFourteenListener(this));
		
		toothExtraRow3Col7.setOnClickListener(new PanelToggleFifteenListener(this));
		
		toothExtraRow3Col8.setOnClickListener(new PanelToggleSixteenListener(this));
	}
	
	
	
	
	
}
