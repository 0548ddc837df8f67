/*
 * Shows one DownloadDataObj, passed in the launching intent under "DATA", as a centred panel built
 * entirely in code. The panel stacks a title bar with a close area, a divider, a text area, and an
 * ImageSwitcher with a row of dots. Every size is a fraction of the screen, counted in 55 width
 * units and 90 height units. The activity is both the switcher's view factory and its touch
 * listener: swipes move currentIndex through imageList, loadImage decodes the chosen image, and
 * updateIndicators marks the matching dot. MyApp.isOverlayEnabled decides whether the title text
 * and dots are shown and whether the window is dimmed.
 */
package com.developer.cd432rs.MassageMaster;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import util.DisplayUtils;
import component.AutoResizeTextView;
import component.FontFitTextView;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

import sqlite.DownloadDataObj;

public class ExplicateActivity  extends Activity implements View.OnTouchListener, ViewSwitcher.ViewFactory {
	
	private Context context;
	
	private DownloadDataObj data;
	
	private RelativeLayout rootLayout;
	
	private MyApp app;
	
	private ImageSwitcher imageSwitcher;
	
	/**
	 * One dot per entry of imageList, in the same order; updateIndicators indexes it with
	 * currentIndex.
	 */
	private ImageView[] dots;
	
	private ArrayList<String> imageList;
	
	private int currentIndex;
	
	private float touchDownX;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		// The extra must hold a DownloadDataObj. createTitleBar and createImageSwitcher read it
		// without a null check.
		data = (DownloadDataObj) getIntent().getSerializableExtra("DATA");
		app = (MyApp) getApplication();
		initViews();
    }
	
	private void initViews(){
		rootLayout = new RelativeLayout(this);
		// The panel is 45 of 55 width units by 74 of 90 height units. On a 1080 x 1920 screen that
		// is 1080*45/55 = 883 by 1920*74/90 = 1578 px. The same params are passed to
		// setContentView below.
		RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(context) * 45 /55 , DisplayUtils.getScreenHeight(context) * 74 / 90);
		rootLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
		rootLayout.setLayoutParams(rootLayoutParams);
		// The order chains the RelativeLayout ids. createTitleBar gives the divider its id,
		// createContentView places itself below that id, and createImageSwitcher goes below the
		// content's id. The result stacks bar, divider, text, switcher and dots top to bottom.
		createTitleBar();
		createContentView();
		createImageSwitcher();
		
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		this.getWindow().setBackgroundDrawable(new DrawableFactory(context).createRoundedGreenLayer());
		this.getWindow().setContentView(rootLayout, rootLayoutParams);
		// With MyApp as shown this always returns true. So the dim amount is always 0.9, and the
		// title text and dot row are never shown.
		if(app.isOverlayEnabled()){
			this.getWindow().getAttributes().dimAmount=0.9f;
		}
	}
	
	private void createTitleBar(){
		//title field
		AutoResizeTextView titleTextView = new AutoResizeTextView(context);
		// Inside the 45-unit panel, the title spans units 6 to 39 and the close area units 39 to
		// 45. At 1080 px wide that is a 117 px margin and a 648 px title, with the close area
		// starting at 765 px and 117 px wide. The bar is 7/90 of the height, 149 px at 1920.
		RelativeLayout.LayoutParams titleTextViewParams = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(context) * 33 /55 , DisplayUtils.getScreenHeight(context) * 7 / 90);
		titleTextViewParams.setMargins(DisplayUtils.getScreenWidth(context) * 45 /55 * 6 / 45, 0, 0, 0);
		titleTextView.setLayoutParams(titleTextViewParams);
		// Only the text before the first "、" is kept; a title without one is used whole, so "A、B"
		// gives "A".
		String[] splitData = data.getTitle().split("、");
		String title = splitData[0];
		if(!app.isOverlayEnabled()){
			titleTextView.setText(title);
		}
		titleTextView.setTextColor(DisplayUtils.getColor(context, R.color.colorWhite));
		// Text size in px on a 1920 px tall screen: 1920*7/79 = 170, times 3/5 = 102.
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getScreenHeight(context) * 7 / 79 * 3 / 5);
        titleTextView.setMaxLines(1);
        titleTextView.setEllipsisEnabled(false);
        titleTextView.setGravity(Gravity.CENTER);

		RelativeLayout closeLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams closeLayoutParams = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(context) * 6 /55 , DisplayUtils.getScreenHeight(context) * 7 / 90);
		closeLayoutParams.setMargins(DisplayUtils.getScreenWidth(context) * 45 /55 * 39 / 45, 0, 0, 0);
		closeLayout.setLayoutParams(closeLayoutParams);
		
		ImageView closeImage = new ImageView(context);
		RelativeLayout.LayoutParams closeImageParams = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(context) * 4 /55 , DisplayUtils.getScreenWidth(context) * 4 /55);
		// The square close icon is 4/55 of the width, 78 px at 1080. It sits one unit from the
		// left and is centred in the 149 px bar by a top margin of (149 - 78) / 2 = 35 px.
		closeImageParams.setMargins(DisplayUtils.getScreenWidth(context) * 1 /55 , (DisplayUtils.getScreenHeight(context) * 7 / 90 - DisplayUtils.getScreenWidth(context) * 4 /55) / 2 , 0, 0);
		closeImage.setLayoutParams(closeImageParams);
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.finishbtn);
		Drawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		closeImage.setBackground(drawable);
		
		closeLayout.addView(closeImage);
		
		closeLayout.setOnClickListener(new ExplicateCloseListener(this));
		
		View lineView = new View(context);
		// The divider is 2/900 of the height (4 px at 1920) and sits right under the bar, its top
		// margin equal to the bar height.
		RelativeLayout.LayoutParams lineViewParams = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(context) * 45 /55 , DisplayUtils.getScreenHeight(context) * 2 / 900);
		lineViewParams.setMargins(0, DisplayUtils.getScreenHeight(context) * 7 / 90, 0, 0);
		lineView.setLayoutParams(lineViewParams);
		lineView.setBackgroundColor(DisplayUtils.getColor(context, R.color.colorGrayDeep));
		lineView.setId(R.id.explicateActivityLineId);
		
		rootLayout.addView(titleTextView);
		rootLayout.addView(closeLayout);
		rootLayout.addView(lineView);
	}
	
	private void createContentView(){
		// The second argument is 3/90 of the height (64 px at 1920). The text area is 15/90 tall
		// (320 px), with one width unit of margin each side.
		FontFitTextView contentTextView = new FontFitTextView(context,DisplayUtils.getScreenHeight(context)* 3 / 90);
		RelativeLayout.LayoutParams contentTextViewParams = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(context) * 45 /55 , DisplayUtils.getScreenHeight(context) * 15 / 90);
		contentTextViewParams.addRule(RelativeLayout.BELOW, R.id.explicateActivityLineId);
		contentTextViewParams.setMargins(DisplayUtils.getScreenWidth(context) * 1 /55, 0, DisplayUtils.getScreenWidth(context) * 1 /55 , 0);
		contentTextView.setLayoutParams(contentTextViewParams);
		contentTextView.setTextColor(DisplayUtils.getColor(context, R.color.colorGrayDeep));
		contentTextView.setId(R.id.explicateActivityContentId);
		contentTextView.setSingleLine(false);
		contentTextView.setMovementMethod(new ScrollingMovementMethod());
		
		rootLayout.addView(contentTextView);
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void createImageSwitcher(){
		imageSwitcher = new ImageSwitcher(context);
		
		// The switcher is 43 units wide with one unit of left margin and 45/90 of the height. At
		// 1920 the parts add up to 149 + 4 + 320 + 960 + 128 = 1561 px, within the 1578 px panel.
		RelativeLayout.LayoutParams imageSwitcherParams = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(context) * 43 /55 , DisplayUtils.getScreenHeight(context) * 45 / 90);
		imageSwitcherParams.addRule(RelativeLayout.BELOW, R.id.explicateActivityContentId);
		imageSwitcherParams.setMargins(DisplayUtils.getScreenWidth(context) * 1 /55 , 0, 0, 0);
		
		imageSwitcher.setLayoutParams(imageSwitcherParams);
		imageSwitcher.setId(R.id.explicateActivityImageSwitcherId);
		
		// The factory must be set before setImageDrawable below, because the switcher shows images
		// in the child views that makeView creates.
		imageSwitcher.setFactory(this);
		imageSwitcher.setOnTouchListener(this);	
		
		RelativeLayout imageIndicatorLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams imageIndicatorLayoutParams = new RelativeLayout.LayoutParams(DisplayUtils.getScreenWidth(context) * 45 /55, DisplayUtils.getScreenHeight(context) * 6 / 90);
		imageIndicatorLayoutParams.addRule(RelativeLayout.BELOW, R.id.explicateActivityImageSwitcherId);
		imageIndicatorLayout.setLayoutParams(imageIndicatorLayoutParams);
		
		LinearLayout imageIndicatorDotLayout = new LinearLayout(context);
		RelativeLayout.LayoutParams dotIndicatorLayoutLayoutParams = new  RelativeLayout.LayoutParams(  DisplayUtils.getScreenWidth(context) * 45 /55, DisplayUtils.getScreenHeight(context) * 6 / 90); 
		dotIndicatorLayoutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		imageIndicatorDotLayout.setLayoutParams(dotIndicatorLayoutLayoutParams);
		imageIndicatorDotLayout.setGravity(Gravity.CENTER_HORIZONTAL);
		imageIndicatorDotLayout.setOrientation(LinearLayout.HORIZONTAL);
		imageIndicatorLayout.addView(imageIndicatorDotLayout);
		
		
		imageList = data.getImgsString();
		// One dot per image; an empty list gives no dots and no image.
		dots = new ImageView[imageList.size()];
		
		for (int i=0; i < imageList.size(); i++) {
			ImageView dot = new ImageView(context);
			dots[i] = dot;
			// Dots are 15/900 of the height square (32 px at 1920), with one width unit either
			// side. A top margin of (128 - 32) / 2 = 48 px centres them in the row.
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DisplayUtils.getScreenHeight(context) * 15 / 900, DisplayUtils.getScreenHeight(context) * 15 / 900);

			layoutParams.rightMargin= DisplayUtils.getScreenWidth(context) * 1 / 55;
			layoutParams.leftMargin=DisplayUtils.getScreenWidth(context) * 1 / 55;
			layoutParams.topMargin = (DisplayUtils.getScreenHeight(context) * 6 / 90 - DisplayUtils.getScreenHeight(context) * 15 / 900) / 2;

			dot.setLayoutParams(layoutParams);
			
			dot.setBackground(new DrawableFactory(context).createClockNumberDot());
			imageIndicatorDotLayout.addView(dot);
		}
		
		currentIndex = 0;
		imageSwitcher.setImageDrawable(loadImage(currentIndex));
        updateIndicators(currentIndex);
		
		rootLayout.addView(imageSwitcher);
		if(!app.isOverlayEnabled()){
			rootLayout.addView(imageIndicatorLayout);
		}
	}

	@Override
	public View makeView() {
		ImageView imageView = new ImageView(context);
        imageView.setBackgroundColor(DisplayUtils.getColor(context,
                R.color.colorWhite));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return imageView;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN : {
				touchDownX = event.getX();
				return true;
			}
			case MotionEvent.ACTION_UP : {
				float currentX = event.getX();
				// A release to the right of the down point goes back one image, and one to the
				// left goes forward. The bounds stop at the first and last image, and a release at
				// the same X changes nothing; with 3 images at index 2, a left swipe is ignored.
				// After the decrement the index is 0 to size - 2, so the modulo leaves it
				// unchanged.
				if ((currentX > touchDownX) && (currentIndex > 0)) {
					imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getApplication(), R.anim.left_in));
					imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getApplication(), R.anim.right_out));
	                // 获得前一幅图片的ID
		            currentIndex--;
		            // 显示前一幅图片
		            imageSwitcher.setImageDrawable(loadImage(currentIndex % imageList.size()));
		            // 更新Indicator
		            updateIndicators(currentIndex);
				}
				if((currentX < touchDownX) && (currentIndex < imageList.size() - 1)) {
					imageSwitcher.setInAnimation(AnimationUtils.loadAnimation(getApplication(), R.anim.right_in));
					imageSwitcher.setOutAnimation(AnimationUtils.loadAnimation(getApplication(), R.anim.lift_out));
					// 获得后一幅图片的ID
		            currentIndex++;
		            // 显示后一幅图片
		            imageSwitcher.setImageDrawable(loadImage(currentIndex));
		            // 更新Indicator
		            updateIndicators(currentIndex);
				}
				return true;
			}
		}
		return true;
	}
	
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	private void updateIndicators(int currentIndex){
		// The dot at currentIndex gets the createPeachDot drawable and every other dot the
		// createClockNumberDot one. So exactly one dot is marked while the index is in range.
		for (int j = 0; j < dots.length; j++) {
		    if (j == currentIndex) {
	            dots[j].setBackground(new DrawableFactory(context).createPeachDot());
	        } else {
	            dots[j].setBackground(new DrawableFactory(context).createClockNumberDot());
	        }
	    }
	}

	/**
	 * 加载图片的方法
	 * 
	 * @param i
	 *            ：是第i张图片
	 * @return 一个drawable对象
	 */
	private Drawable loadImage(int i) {
		// Target width for asset images; height keeps the aspect ratio, so 1024 x 768 becomes 512
		// x 384.
		int width = 512;
	    Drawable img = null;
	    Bitmap bitmap = null;
	    
	    
	    try {
	    	String uriStr = imageList.get(i);
	    	// A string containing the asset prefix is read from the APK's assets after that prefix
	    	// is stripped, decoded as RGB_565 and scaled. Any other string is taken as a file name
	    	// in the app's private files and decoded at full size.
	    	if(uriStr.contains("file:///android_asset")){
	    		System.out.println(uriStr + "<<<");
	    		BitmapFactory.Options opts = new BitmapFactory.Options();
	    		opts.inPreferredConfig = Bitmap.Config.RGB_565;    
	    		opts.inPurgeable = true;    
	    		opts.inInputShareable = true; 
	    		String fileName = uriStr.replace("file:///android_asset/", "");
	    		InputStream inputStream = getAssets().open(fileName);
	    		bitmap = BitmapFactory.decodeStream(inputStream,null,opts);
	    		inputStream.close();
	        	double scale = width / (double)bitmap.getWidth();
	        	int height = (int)(bitmap.getHeight() * scale);
	    		Bitmap mbitmap = Bitmap.createScaledBitmap(bitmap, width , height , true);		
	            img = new BitmapDrawable(getResources(),mbitmap);
	    	}else{
	    		FileInputStream inputStream = context.openFileInput(uriStr);
	    		bitmap = BitmapFactory.decodeStream(inputStream);
	    		inputStream.close();
	            img = new BitmapDrawable(getResources(),bitmap);
	    	}
	        
	    } catch (Exception e) {
	    	// Failures such as a missing file or an index outside imageList are only printed, and
	    	// the method then returns null.
	    	e.printStackTrace();
	    } 
	    return img;
	}
	
}
