/*
 * Builds drawables in code: rounded boxes, segmented-control backgrounds, button faces, a ring
 * bitmap, a two-tone bar and colored dots, with colors read through DisplayUtils.getColor. Each
 * create*Selector method builds a "FOCUSED" and a "DEFAULT" variant of one drawable and puts them
 * in a StateListDrawable, so a checkable view swaps them by state. Most sizes are fractions of the
 * screen width or height, computed with integer arithmetic, so remainders are dropped before a
 * value reaches the drawable. Every call builds new drawable objects.
 */
package com.developer.cd432rs.MassageMaster;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

import util.DisplayUtils;

public class DrawableFactory {

    /**
     * Screen width and height as last read by loadScreenSize.
     */
    private int screenWidth;
    private int screenHeight;
    private Context context;

    public DrawableFactory(Context context) {
        this.context = context;
        loadScreenSize();
    }

    /**
     * The constructor calls this once, so both fields are set from the start.
     */
    public void loadScreenSize(){
        screenWidth = DisplayUtils.getScreenWidth(context);
        screenHeight = DisplayUtils.getScreenHeight(context);
    }

    /**
     * Peach fill and outline for "FOCUSED", or light gray with a deep gray outline 5 wide for
     * "DEFAULT". state is compared with ==, so callers pass these literals; any other value leaves
     * fill and stroke unset.
     */
    public Drawable createStateBox(String state){
        GradientDrawable box = new GradientDrawable();

        if(state == "FOCUSED"){
            box.setColor(DisplayUtils.getColor(context, R.color.colorPeach)); //FILL
            box.setStroke(5, DisplayUtils.getColor(context, R.color.colorPeach)); //STROKE
        }else if(state == "DEFAULT"){
            box.setColor(DisplayUtils.getColor(context, R.color.colorGrayLight));
            box.setStroke(5, DisplayUtils.getColor(context, R.color.colorGrayDeep));
        }

        // The radius is half of 3/55 of the screen width in integer math: a width of 1100 gives
        // 3300/55 = 60, halved to 30.
        box.setCornerRadius(DisplayUtils.getScreenWidth(context)*3/55 / 2);

        return box;
    }

    /**
     * A StateListDrawable tries entries in the order added and uses the first whose listed states
     * all hold, where a negative id means that state must be absent. Focused or pressed views get
     * the peach box, all others the gray one.
     */
    public Drawable createBoxSelector(){
        StateListDrawable boxSelector = new StateListDrawable();

        boxSelector.addState(new int[] {
            android.R.attr.state_focused,
            android.R.attr.checked,
            -android.R.attr.state_pressed
        }, createStateBox("FOCUSED"));

        boxSelector.addState(new int[] {
            android.R.attr.state_focused,
            -android.R.attr.checked,
            -android.R.attr.state_pressed
        }, createStateBox("FOCUSED"));

        //***Focused
        boxSelector.addState(new int[] {
            android.R.attr.state_pressed
        }, createStateBox("FOCUSED"));

        boxSelector.addState(new int[] {
            -android.R.attr.checked
        }, createStateBox("DEFAULT"));


        // An empty state set matches any state, so this catch-all must stay last or it would hide
        // the entries after it.
        boxSelector.addState(new int[] {
            // 預設狀態
        }, createStateBox("DEFAULT"));


        return boxSelector;
    }

    /**
     * pos picks which corners round and state picks a green or white fill; the green outline, 3
     * wide, is the same for both.
     */
    public Drawable createSegmentBackground(String pos, String state){
        float[] radiusArray = null;

        //***狀態色
        int white = DisplayUtils.getColor(context, R.color.colorWhite);
        int green = DisplayUtils.getColor(context, R.color.colorGreen); //GREEN

        //***形狀
        if(pos == "LEFT"){
            // Radii come as x,y pairs for top-left, top-right, bottom-right and bottom-left, so
            // LEFT rounds only the left corners by 30 and RIGHT only the right ones; any other pos
            // leaves the array null.
            radiusArray = new float[]{30f, 30f, 0f, 0f, 0f, 0f, 30f, 30f};
        }else if(pos == "MIDDLE"){
            radiusArray = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
        }else if(pos == "RIGHT"){
            radiusArray = new float[]{0f, 0f, 30f, 30f, 30f, 30f, 0f, 0f};
        }else if(pos == "SINGLE"){
            radiusArray = new float[]{30f, 30f, 30f, 30f, 30f, 30f, 30f, 30f};
        }

        // setColor below replaces this white-to-white gradient with a solid fill; if state matches
        // neither literal the white gradient stays.
        GradientDrawable shape = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{white, white});

        //***屬性設定
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadii(radiusArray);
        shape.setStroke(3, green);

        if(state == "FOCUSED"){
            shape.setColor(green);
        }else if(state == "DEFAULT"){
            shape.setColor(white);
        }

        return shape;
    }

    /**
     * Same state order as createBoxSelector: focused or pressed gives the green segment, all else
     * the white one.
     */
    public Drawable createSegmentSelector(String pos){
        StateListDrawable segmentSelector = new StateListDrawable();

        segmentSelector.addState(new int[] {
            android.R.attr.state_focused,
            android.R.attr.checked,
            -android.R.attr.state_pressed
        }, createSegmentBackground(pos, "FOCUSED"));

        segmentSelector.addState(new int[] {
            android.R.attr.state_focused,
            -android.R.attr.checked,
            -android.R.attr.state_pressed
        }, createSegmentBackground(pos, "FOCUSED"));


        segmentSelector.addState(new int[] {
            android.R.attr.state_pressed,
        }, createSegmentBackground(pos, "FOCUSED"));


        segmentSelector.addState(new int[] {
            -android.R.attr.checked
        }, createSegmentBackground(pos, "DEFAULT"));

        segmentSelector.addState(new int[] {
            // 預設狀態
        }, createSegmentBackground(pos, "DEFAULT"));


        return segmentSelector;
    }

    /**
     * Draws a green ring on a white bitmap the size of the whole screen, so the ring's place is
     * fixed relative to the screen, not to the view that shows it.
     */
    public Drawable createCircleIcon(){
        //***顏色設定與狀態
        Paint linePaint = new Paint();
        linePaint.setColor(DisplayUtils.getColor(context, R.color.colorGreen));
        linePaint.setAntiAlias(true); //抗鋸齒、以免會有鋸齒
        linePaint.setStyle(Paint.Style.STROKE);
        // Stroke width is width/110 in integers, 10 for a width of 1100.
        linePaint.setStrokeWidth(DisplayUtils.getScreenWidth(context)*1/110);

        //***繪製
        Bitmap bitmap = Bitmap.createBitmap(DisplayUtils.getScreenWidth(context), DisplayUtils.getScreenHeight(context), Bitmap.Config.ARGB_8888);


        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(DisplayUtils.getColor(context, R.color.colorWhite));

        // The filter adds anti-aliasing and bitmap filtering to every draw on this canvas.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // Worked for 1100 x 1800: center (550, 760) from mid-width and 38/90 of the height, radius
        // 44000/55/2 = 400.
        canvas.drawCircle(DisplayUtils.getScreenWidth(context)/2, DisplayUtils.getScreenHeight(context)*38/90, DisplayUtils.getScreenWidth(context)*40/55/2, linePaint);

        return new BitmapDrawable(context.getResources(), bitmap);
    }

    public Drawable createGrayBox(){
        GradientDrawable box = new GradientDrawable();

        box.setColor(DisplayUtils.getColor(context, R.color.colorGrayDeep)); //FILL

        // Half of 9/90 of the height: 1800 gives 180, so the radius is 90.
        box.setCornerRadius(DisplayUtils.getScreenHeight(context)*9/90 / 2);

        return box;
    }

    /**
     * The white layer stops height*3/90 above the bottom and the green layer starts that far below
     * the top and is drawn over it. Only a top strip of that height shows white; for a height of
     * 1800 the strip is 60.
     */
    public Drawable createTwoToneBar(){


        RectShape white = new RectShape(); //新增Shape物件
        ShapeDrawable sd_white = new ShapeDrawable(white); //產生 ShapeDrawable物件
        sd_white.getPaint().setColor(
            DisplayUtils.getColor(context,R.color.colorWhite)
        );
        sd_white.getPaint().setStyle(Paint.Style.FILL);

        RectShape green = new RectShape(); //新增Shape物件
        ShapeDrawable sd_green = new ShapeDrawable(green); //產生 ShapeDrawable物件
        sd_green.getPaint().setColor(
            DisplayUtils.getColor(context,R.color.colorGreen)
        );
        sd_green.getPaint().setStyle(Paint.Style.FILL);


        //**將兩個 ShapeDrawable物件放入dr[]
        Drawable dr[]={sd_white, sd_green};

        //**新增一個 LayerDrawable，並帶入 dr
        LayerDrawable lrd=new LayerDrawable(dr);

        //**設定第一個圖層的左，上，右，下的偏移量
        lrd.setLayerInset(0,0,0,0,DisplayUtils.getScreenHeight(context)*3/90);

        //**設定第二個圖層的偏移量
        lrd.setLayerInset(1,0,DisplayUtils.getScreenHeight(context)*3/90,0,0);

        return lrd;
    }

    /**
     * Stacks a green block, inset height*3/90 from the top, under an icon bitmap picked by state;
     * START also puts a light gray circle between them. The horizontal insets treat a third of the
     * screen width as the button's width.
     */
    public Drawable createButtonIcon(String icon, String state){
        RectShape green = new RectShape();
        ShapeDrawable sd_green = new ShapeDrawable(green); //產生 ShapeDrawable物件
        sd_green.getPaint().setColor(
                DisplayUtils.getColor(context,R.color.colorGreen)
        );
        sd_green.getPaint().setStyle(Paint.Style.FILL);

        LayerDrawable lrd;
        Bitmap bmpIcon = null;
        BitmapDrawable bmpIconDrawable;
        Drawable dr[];
        int iconLeft, iconRight, iconTop, iconBottom;

        if(icon == "START" ){
            OvalShape circle = new OvalShape();
            ShapeDrawable sd_circle = new ShapeDrawable(circle);
            sd_circle.getPaint().setColor(
                    DisplayUtils.getColor(context,R.color.colorGrayLight)
            );
            sd_circle.getPaint().setStyle(Paint.Style.FILL); //預設為FILL

            //**建立內部的Icon Drawable
            if(state == "DEFAULT"){
                bmpIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.triangle_gray); //將圖片轉為Bitmap
            }else if(state == "FOCUSED"){
                bmpIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.start); //將圖片轉為Bitmap
            }
            bmpIconDrawable = new BitmapDrawable(context.getResources(), bmpIcon); //將其轉為合適的Drawable

            //**Drawable Stack
            dr = new Drawable[] { sd_green, sd_circle,  bmpIconDrawable}; //將各圖層放入dr[]這個Array

            lrd = new LayerDrawable(dr); //新增一個 LayerDrawable，並帶入 dr


            // Worked for 1080 x 1800: the circle is 200 wide in a third of 360, leaving 80 on each
            // side. The icon adds 200*4/10 = 80 on the left and 200*3/10 = 60 on the right, insets
            // 160 and 140, so it sits 10 right of center.
            iconLeft = (DisplayUtils.getScreenWidth(context)/3 - DisplayUtils.getScreenHeight(context)*10/90)/2 + DisplayUtils.getScreenHeight(context)*10/90*4/10;
            iconRight = (DisplayUtils.getScreenWidth(context)/3 - DisplayUtils.getScreenHeight(context)*10/90)/2 + DisplayUtils.getScreenHeight(context)*10/90*3/10;
            iconBottom = DisplayUtils.getScreenHeight(context)*2/90; //圓形下方的留白
            // A third of the circle size, 66 for 200. The bottom inset adds the circle's bottom
            // gap, so the icon sits centered in the circle, not in the whole layer.
            iconTop = DisplayUtils.getScreenHeight(context)*10/90 *1/3;

            lrd.setLayerInset(0, 0, DisplayUtils.getScreenHeight(context)*3/90, 0,0);
            lrd.setLayerInset(1, (DisplayUtils.getScreenWidth(context)/3 - DisplayUtils.getScreenHeight(context)*10/90)/2, 0, (DisplayUtils.getScreenWidth(context)/3 - DisplayUtils.getScreenHeight(context)*10/90)/2,iconBottom);
            lrd.setLayerInset(2, iconLeft, iconTop, iconRight, iconTop+iconBottom); //Icon

        }
        else{
            // Any other icon, or a state other than the two literals, leaves bmpIcon null.
            if(icon == "STOP"){
                if(state == "DEFAULT"){
                    bmpIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.stop_white); //將圖片轉為Bitmap
                }else if(state == "FOCUSED"){
                    bmpIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.pause); //將圖片轉為Bitmap
                }
            }else if(icon == "RESET"){
                if(state == "DEFAULT"){
                    bmpIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.reset_white); //將圖片轉為Bitmap
                }else if(state == "FOCUSED"){
                    bmpIcon = BitmapFactory.decodeResource(context.getResources(), R.drawable.reset); //將圖片轉為Bitmap
                }
            }

            bmpIconDrawable = new BitmapDrawable(context.getResources(), bmpIcon); //將其轉為合適的Drawable

            //**Drawable Stack
            dr = new Drawable[] { sd_green,  bmpIconDrawable}; //將各圖層放入dr[]這個Array

            lrd = new LayerDrawable(dr); //新增一個 LayerDrawable，並帶入 dr


            // The icon is height*3/90 wide and centered in the third: for 1080 x 1800 that is (360
            // - 60)/2 = 150 on each side, with 120 above and 60 below.
            iconLeft = (DisplayUtils.getScreenWidth(context)/3 - DisplayUtils.getScreenHeight(context)*3/90)/2;
            iconRight = iconLeft;
            iconBottom = DisplayUtils.getScreenHeight(context)*3/90 ;
            iconTop = DisplayUtils.getScreenHeight(context)*6/90;

            lrd.setLayerInset(0,0,DisplayUtils.getScreenHeight(context)*3/90,0,0);
            lrd.setLayerInset(1, iconLeft, iconTop, iconRight, iconBottom); //Icon
        }



        return lrd;
    }

    /**
     * Same state order as the other selectors. Each of the five entries builds its own
     * LayerDrawable and decodes its own bitmap.
     */
    public Drawable createButtonSelector(String icon){
        StateListDrawable buttonSelector = new StateListDrawable();


        buttonSelector.addState(new int[] {
                android.R.attr.state_focused,
                android.R.attr.checked,
                -android.R.attr.state_pressed
        }, createButtonIcon(icon, "FOCUSED"));

        buttonSelector.addState(new int[] {
                android.R.attr.state_focused,
                -android.R.attr.checked,
                -android.R.attr.state_pressed
        }, createButtonIcon(icon, "FOCUSED"));

        //***Focused
        buttonSelector.addState(new int[] {
                android.R.attr.state_pressed
        }, createButtonIcon(icon, "FOCUSED"));

        buttonSelector.addState(new int[] {
                -android.R.attr.checked
        }, createButtonIcon(icon, "DEFAULT"));


        buttonSelector.addState(new int[] {
                // 預設狀態
        }, createButtonIcon(icon, "DEFAULT"));


        return buttonSelector;
    }

    public Drawable createDeepGreenBox(){
        GradientDrawable box = new GradientDrawable();

        box.setColor(DisplayUtils.getColor(context, R.color.colorGreenDeep)); //FILL
        // A fixed radius of 15, unlike the screen-scaled radii elsewhere.
        box.setCornerRadius(15f);

        return box;
    }

    /**
     * One green rectangle rounded 30 on every corner, in a single layer with zero insets so it
     * fills the bounds.
     */
    public Drawable createRoundedGreenLayer(){
        float[] radiusArray = new float[]{30f, 30f, 30f, 30f, 30f, 30f, 30f, 30f};

        int green = DisplayUtils.getColor(context, R.color.colorGreen); //GREEN

        //***形狀建立
        RoundRectShape rr = new RoundRectShape(radiusArray, null, null);
        ShapeDrawable sd = new ShapeDrawable(rr); //產生 ShapeDrawable物件
        sd.getPaint().setColor(green);


        //**將 ShapeDrawable物件放入dr[]
        Drawable dr[]={sd};

        //**新增一個 LayerDrawable，並帶入 dr
        LayerDrawable lrd=new LayerDrawable(dr);

        //**設定第一個圖層的左，上，右，下的偏移量
        lrd.setLayerInset(0, 0, 0,0,0);

        return lrd;
    }

    /**
     * The oval fills its bounds, so it is round only when the bounds are square.
     */
    public Drawable createPeachDot(){
        OvalShape circle = new OvalShape();
        ShapeDrawable sd_circle = new ShapeDrawable(circle);
        sd_circle.getPaint().setColor(
            DisplayUtils.getColor(context, R.color.colorPeach) //粉紅
        );
        sd_circle.getPaint().setStyle(Paint.Style.FILL); //預設為FILL

        return sd_circle;
    }

    /**
     * Same oval as createPeachDot in the clock-number color.
     */
    public Drawable createClockNumberDot(){
        OvalShape circle = new OvalShape();
        ShapeDrawable sd_circle = new ShapeDrawable(circle);
        sd_circle.getPaint().setColor(
            DisplayUtils.getColor(context, R.color.colorClockNumer) //黃
        );

        sd_circle.getPaint().setStyle(Paint.Style.FILL); //預設為FILL

        return sd_circle;
    }
}
