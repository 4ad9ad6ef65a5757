/*
 * Builds the two header rows of a table and sizes them. Labels are kept in two insertion-ordered
 * maps: each key is a group title and each value holds that group's cell titles. init2 turns each
 * entry into a vertical block, with an optional title row above a horizontal row of cells. Left
 * groups go into the table's left header layout and right groups into its right one. The
 * constructor then gives all title rows one shared height and all cell rows another, and finally
 * fixes each cell's pixel width, recording the widths in mSecondColumnsWidth in the same order as
 * getSecondLeftHeaderLabel's labels followed by getSecondRightHeaderLabel's.
 */
package com.zentadex.Forcast.table_1;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor reads the CustomTable's two header layouts and its context, so those layouts
 * must exist before an instance is created.
 */
class CustomTableHeaderUtils {
    static final String PRODUCT_INFO_LBL ="Doctor Info";
    static final String PRODUCT_NAME_LBL ="Dr. Code";
    static final String PRODUCT_UNIT_LBL ="      Name        "; //spaces added for alignment;
    static final String STOCK_AVAILABILITY_LBL="TVP";
    static final String LOW_LBL =" BP ";
    static final String MEDIUM ="Type";
    static final String HIGH ="          Brand 1       "; //spaces added for alignment;
    static final String STOCK_WEIGHT_LBL = "Brand1";

    /**
     * Each arrow is drawn with three spaces on either side, on the pagination cell built by
     * paginationLinearLayout.
     */
    public static final String NEXT_ARROW = "\u2192";
    public static final String PREVIOUS_ARROW = "\u2190";

    /**
     * paginationLinearLayout sets these integer tags on the next and previous arrow views, so code
     * holding either view can tell them apart with getTag.
     */
    protected static final int NEXT_PAGINATION_TAG  = 19860116;
    protected static final int PREVIUOS_PAGINATION_TAG  = 19860117;

    /**
     * These hold the arrow views from the most recent paginationLinearLayout call and stay null
     * until init2 reaches the doctor code label.
     */
    TextView nextTextView,previousTextView;

    static final String NO_STOCK_LBL = "";
    /**
     * Padding in pixels, applied to all four sides of every plain header TextView.
     */
    static final int PADDING = 10;

    Context mContext;
    LinearLayout mLeftSecondLevelHeaderLinear,mRightThirdLevelHeaderLinear;

    /**
     * Title rows and cell rows are collected here as they are built, so each list can later be
     * given one common height; the cell rows are also walked for width fitting.
     */
    List<View> mHeaderFirstColumnViews = new ArrayList<>();
    List<View> mHeaderSecondColumnViews = new ArrayList<>();

    /**
     * Keys and values are always Strings and init2 casts them back; the LinkedHashMap keeps put
     * order, which becomes the on-screen column order.
     */
    LinkedHashMap<Object, Object[]> mLeftHeaders, mRightHeaders;
{
    // This instance initializer runs before the constructor body, so the maps exist when
    // initHeader fills them.
    mLeftHeaders = new LinkedHashMap<>();
    mRightHeaders= new LinkedHashMap<>();
}
    /**
     * When false, no title row is built and mHeaderFirstColumnViews stays empty.
     */
    boolean isTwoColumn = true;
    /**
     * fitLayoutWidthOnScreen fills this with one pixel width per header cell, left groups first
     * and then right, in label order.
     */
    List<Integer> mSecondColumnsWidth = new ArrayList<>();

    static final String CHAMINS_LBL =" Cham/Ins. ";
    static final String BRAND_LBL = "TVP ";
    static final String SPECIALTY_LBL = " Specialty ";
    static final String PDNONPD_LBL = " PD/NonPD. ";
    static final String HITRX_LBL = " Hit Rx % ";
    static final String PAPW_LBL = " Patient/week ";
    static final String VISIT_LBL = " Visit FRQ. ";

    static final String BP1_LBL = LOW_LBL;
    static final String TYPE1_LBL = MEDIUM;
    static final String RX1_LBL = " RX  ";
    static final String BOX1_LBL = "  Box ";
    static final String BRAND1_LBL = "          Brand 2       ";

    static final String BRAND1_LABLE_LBL = "Brand2";
    static final String BP2_LBL = LOW_LBL;
    static final String TYPE2_LBL = MEDIUM;
    static final String RX2_LBL = " RX  ";
    static final String BOX2_LBL = "  Box ";
    static final String BRAND2_LBL = "          Brand 3       ";

    static final String BRAND2_LABLE_LBL = "Brand3";
    static final String BP3_LBL = LOW_LBL;
    static final String TYPE3_LBL = MEDIUM;
    static final String RX3_LBL = " RX  ";
    static final String BOX3_LBL = "  Box ";
    static final String BRAND3_LBL = "          Brand 4       ";

    static final String BRAND3_LABLE_LBL = "Brand4";
    static final String BP4_LBL = LOW_LBL;
    static final String TYPE4_LBL = MEDIUM;
    static final String RX4_LBL = " RX  ";
    static final String BOX4_LBL = "  Box ";
    static final String BRAND4_LBL = "          Brand 5       ";

    static final String BRAND4_LABLE_LBL = "Brand5";
    static final String RX_LBL = " RX  ";
    static final String BOX_LBL = "  Box ";


    /**
     * The order matters: the maps must be filled before init2 builds views from them, and the
     * heights and widths can only be adjusted after init2 has collected the views and added them
     * to their parents.
     */
    CustomTableHeaderUtils(CustomTable customTable) {
        mLeftSecondLevelHeaderLinear = customTable.mLeftSecondLevelHeaderLinear;
        mRightThirdLevelHeaderLinear = customTable.mRightThirdLevelHeaderLinear;
        mContext = customTable.getContext();
        initHeader();
        init2();
        //resize views height
        resizeHeaderFirstColumnHeight(getViewWithHeighestHeight(mHeaderFirstColumnViews));
        resizeHeaderSecondColumnHeight(getViewWithHeighestHeight(mHeaderSecondColumnViews));
        // This runs last because it reads the rendered widths of the cells whose heights were just
        // set.
        fitLayoutWidthOnScreen();
    }

    /**
     * The left map gets one group with two cells; the right map gets the TVP group with two cells
     * plus five brand groups with five cells each, 27 right cells in all.
     */
    private void initHeader(){
        //Doctor code and name
        mLeftHeaders.put(PRODUCT_INFO_LBL, new String[]
                {PRODUCT_NAME_LBL, PRODUCT_UNIT_LBL});

        //TVP
        mRightHeaders.put(STOCK_AVAILABILITY_LBL,new String[]{NO_STOCK_LBL,BRAND_LBL});

        //Brands
        mRightHeaders.put(STOCK_WEIGHT_LBL,new String[]{LOW_LBL,MEDIUM, HIGH,RX_LBL,BOX_LBL});
        // Each brand group repeats the same five-cell pattern: the BP label, the type label, a
        // padded brand title, RX and Box.
        mRightHeaders.put(BRAND1_LABLE_LBL,new String[]{BP1_LBL,TYPE1_LBL, BRAND1_LBL,RX1_LBL,BOX1_LBL});
        mRightHeaders.put(BRAND2_LABLE_LBL,new String[]{BP2_LBL,TYPE2_LBL, BRAND2_LBL,RX2_LBL,BOX2_LBL});
        mRightHeaders.put(BRAND3_LABLE_LBL,new String[]{BP3_LBL,TYPE3_LBL, BRAND3_LBL,RX3_LBL,BOX3_LBL});
        mRightHeaders.put(BRAND4_LABLE_LBL,new String[]{BP4_LBL,TYPE4_LBL, BRAND4_LBL,RX4_LBL,BOX4_LBL});
    }

    /**
     * Both loops build the same structure. Each map entry becomes a vertical LinearLayout holding
     * an optional title row and then a horizontal row with one weighted, 1px-margined, centred
     * cell per label. Only the left loop swaps in a pagination cell.
     */
    private void init2() {
        //Build the header views for the left and right header groups
        for (Map.Entry<Object, Object[]> entry :
                mLeftHeaders.entrySet()) {

            //create linear layout for current header
            LinearLayout header = new LinearLayout(mContext);
            header.setOrientation(LinearLayout.VERTICAL);

            //first header label
            String firstLevelLabel = (String) entry.getKey();

            //second level header labels
            String[] secondLevelLabels = (String[]) entry.getValue();

            // The title row wraps a single TextView that fills it, so resizing the wrapper later
            // also stretches the title.
            if (isTwoColumn) {
                LinearLayout.LayoutParams secondLevelParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                secondLevelParams.weight = 1f;

                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(secondLevelParams);

                //layout params
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1f;
                layoutParams.setMargins(1, 1, 1, 1);
                //text view
                TextView textView = new TextView(mContext);
                textView.setText(firstLevelLabel);
                textView.setPadding(PADDING, PADDING, PADDING, PADDING);
                textView.setBackgroundColor(CustomTable.HEADER_BACKROUND_COLOR);
                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);

                //add view to linear layout
                linearLayout.addView(textView);
                //keep it so its height can be resized later
                mHeaderFirstColumnViews.add(linearLayout);
                //add view to header
                header.addView(linearLayout);
            }

            // This row has no layout params of its own; addView on the header gives it default
            // LinearLayout params, which the height and width resizing later rely on.
            LinearLayout secondLinear = new LinearLayout(mContext);
            secondLinear.setOrientation(LinearLayout.HORIZONTAL);

            for (String object : secondLevelLabels) {
                //layout params
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(1, 1, 1, 1);
                layoutParams.weight = 1f;
                //the doctor code column carries the pagination arrows
                if(object.equals(PRODUCT_NAME_LBL)){
                    // The pagination layout replaces the plain TextView for this label. continue
                    // skips building the plain TextView, so the cell is added only once.
                    LinearLayout textView = paginationLinearLayout(object);
                    textView.setBackgroundColor(CustomTable.HEADER_BACKROUND_COLOR);
                    textView.setLayoutParams(layoutParams);
                    secondLinear.addView(textView);
                    continue;
                }
                TextView textView = new TextView(mContext);
                textView.setText(object);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(PADDING, PADDING, PADDING, PADDING);
                textView.setLayoutParams(layoutParams);


                textView.setBackgroundColor(CustomTable.HEADER_BACKROUND_COLOR);
                secondLinear.addView(textView);

            }
            // This row is kept for both the height equalizing and the width fitting.
            mHeaderSecondColumnViews.add(secondLinear);
            header.addView(secondLinear);

            //add first header to header linear layout
            mLeftSecondLevelHeaderLinear.addView(header);
        }

        // The same steps run for the right groups, except that no label gets a pagination cell.
        for (Map.Entry<Object, Object[]> entry :
                mRightHeaders.entrySet()) {

            //create linear layout for current header
            LinearLayout header = new LinearLayout(mContext);
            header.setOrientation(LinearLayout.VERTICAL);

            //first header label
            String firstLevelLabel = (String) entry.getKey();

            //second level header labels
            String[] secondLevelLabels = (String[]) entry.getValue();

            if (isTwoColumn) {
                LinearLayout.LayoutParams secondLevelParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                secondLevelParams.weight = 1f;

                LinearLayout linearLayout = new LinearLayout(mContext);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout.setLayoutParams(secondLevelParams);


                //layout params
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.weight = 1f;
                layoutParams.setMargins(1, 1, 1, 1);
                //text view
                TextView textView = new TextView(mContext);
                textView.setText(firstLevelLabel);
                textView.setPadding(PADDING, PADDING, PADDING, PADDING);
                textView.setBackgroundColor(CustomTable.HEADER_BACKROUND_COLOR);
                linearLayout.addView(textView);

                textView.setLayoutParams(layoutParams);
                textView.setGravity(Gravity.CENTER);

                //keep it so its height can be resized later
                mHeaderFirstColumnViews.add(linearLayout);

                //add view to header
                header.addView(linearLayout);
            }

            LinearLayout secondLinear = new LinearLayout(mContext);
            secondLinear.setOrientation(LinearLayout.HORIZONTAL);

            for (String object : secondLevelLabels) {
                //layout params
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.setMargins(1, 1, 1, 1);
                layoutParams.weight = 1f;
                //text view
                TextView textView = new TextView(mContext);
                textView.setText(object);
                textView.setGravity(Gravity.CENTER);
                textView.setPadding(PADDING, PADDING, PADDING, PADDING);
                textView.setLayoutParams(layoutParams);
                textView.setBackgroundColor(CustomTable.HEADER_BACKROUND_COLOR);
                secondLinear.addView(textView);
            }



            mHeaderSecondColumnViews.add(secondLinear);
            header.addView(secondLinear);


            //add first header to header linear layout
            mRightThirdLevelHeaderLinear.addView(header);
        }
    }


    /**
     * The result holds three children: the previous arrow at its wrapped width, the label with
     * width 0 and weight 1 so it takes whatever horizontal space is left, and the next arrow at
     * its wrapped width. Each call replaces nextTextView and previousTextView.
     */
    private LinearLayout paginationLinearLayout(String labelText){

        LinearLayout layout = new LinearLayout(mContext);

        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.CENTER);
        textView.setText(labelText);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,ViewGroup.LayoutParams.MATCH_PARENT);
        params.weight = 1;

        nextTextView = new TextView(mContext);
        nextTextView.setText("   "+NEXT_ARROW+"   ");
        nextTextView.setGravity(Gravity.CENTER);
        nextTextView.setTag(NEXT_PAGINATION_TAG);


        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);
        previousTextView = new TextView(mContext);
        previousTextView.setText("   "+PREVIOUS_ARROW+"   ");
        previousTextView.setGravity(Gravity.CENTER);
        //Set PREVIUOS_PAGINATION_TAG tag
        previousTextView.setTag(PREVIUOS_PAGINATION_TAG);
        // The previous arrow's text is drawn in the header background colour, while the next arrow
        // keeps the default text colour.
        previousTextView.setTextColor(CustomTable.HEADER_BACKROUND_COLOR);
        LinearLayout.LayoutParams leftParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT);


        layout.addView(previousTextView,leftParams);
        layout.addView(textView,params);

        layout.addView(nextTextView,rightParams);
        // View.setBackground exists only from API 16, so older devices fall back to
        // setBackgroundDrawable with the same drawable.
        if(Build.VERSION.SDK_INT>=16) {
            //Custom State View(Pagination view)
            nextTextView.setBackground(new CustomStateListDrawable(nextTextView));
            previousTextView.setBackground(new CustomStateListDrawable(previousTextView));
        }else {
            nextTextView.setBackgroundDrawable(new CustomStateListDrawable(nextTextView));
            previousTextView.setBackgroundDrawable(new CustomStateListDrawable(previousTextView));
        }

        return layout;
    }

    /**
     * Returns the largest height that ViewSizeUtils.getViewHeight reports for the views, or 0 for
     * an empty list. For example, heights 40, 55 and 48 give 55.
     */
    private int getViewWithHeighestHeight(List<View> views){
        int maxHeight = 0;
        for (View v : views){
            int height = ViewSizeUtils.getViewHeight(v);
            if(maxHeight < height)
                maxHeight = height;
        }
        return maxHeight;

    }


    /**
     * This assigns the height directly on each view's existing layout params, so each view must
     * already have params from setLayoutParams or from being added to a parent.
     */
    private void resizeHeaderFirstColumnHeight(int height){
        for(View v : mHeaderFirstColumnViews){
            v.getLayoutParams().height = height;
        }
    }

    /**
     * Every cell row gets the same height, so rows with taller text do not leave the other groups
     * misaligned.
     */
    private void resizeHeaderSecondColumnHeight(int height){
        for(View v : mHeaderSecondColumnViews){
            v.getLayoutParams().height = height;
        }

    }

    /**
     * Sums the reported widths of every header cell. If the sum is smaller than the screen, the
     * gap is split evenly across the cells; otherwise each cell keeps its own width. Either way,
     * every cell ends up with a fixed pixel width, and that width is appended to
     * mSecondColumnsWidth.
     */
    private void fitLayoutWidthOnScreen(){
        //give every second level header cell a fixed width, widening the cells to fill the screen if needed
        int screenWidth = ScreenUtils.getScreenWidth(mContext);

        int totalWidth =0;
        //First get total width of the header
        int totalChildCrowded = 0;

        // totalChildCrowded counts the cells across all rows. With the maps as filled by
        // initHeader, that is 2 left cells plus 27 right cells, or 29.
        for (View v : mHeaderSecondColumnViews){
            LinearLayout linear = (LinearLayout)v;

            int childCount = linear.getChildCount();
            totalChildCrowded +=childCount;

            for (int i=0 ;i< childCount;i++){
                int childWidth = ViewSizeUtils.getViewWidth(linear.getChildAt(i));
                totalWidth +=childWidth;
            }

        }


        //just resize the view and get its new width
        if(totalWidth< screenWidth){
            int diff = screenWidth%totalWidth;

            // Integer division spreads the spare width evenly, and any remainder stays unused. For
            // example, with a 1080px screen and 900px of cells over 29 cells, each cell gets 180 /
            // 29 = 6 extra pixels, leaving 6px unassigned.
            diff = (screenWidth - totalWidth)/  totalChildCrowded ;

            for (View v : mHeaderSecondColumnViews){
                LinearLayout linearLayout = (LinearLayout)v;
                int childCount = linearLayout.getChildCount();

                for (int i= 0;i<childCount;i++){
                    View child = linearLayout.getChildAt(i);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)child.getLayoutParams();

                    // WRAP_CONTENT and MATCH_PARENT are negative constants, so this branch turns
                    // them into a concrete pixel width. A width that is already positive is kept
                    // as it is.
                    if (params.width <=0){
                        int childWidth = ViewSizeUtils.getViewWidth(child);
                        params.width = childWidth + diff;

                    }
                    else {
                        params.width = params.width;
                    }

                    // Widths are appended row by row and then cell by cell, so index 0 is the
                    // doctor code cell and index 2 is the first TVP cell.
                    mSecondColumnsWidth.add(params.width);

                }

            }

        }else {

            // When the cells already fill or exceed the screen, they are not widened; each cell
            // just keeps its own width.
            for (View v : mHeaderSecondColumnViews){
                LinearLayout linearLayout = (LinearLayout)v;
                int childCount = linearLayout.getChildCount();

                for (int i= 0;i<childCount;i++){
                    View child = linearLayout.getChildAt(i);

                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)child.getLayoutParams();

                    if (params.width <=0){
                        int childWidth = ViewSizeUtils.getViewWidth(child);
                        params.width = childWidth;

                    }
                    else {
                        params.width = params.width;
                    }

                    mSecondColumnsWidth.add(params.width);

                }

            }

        }


    }



    /**
     * Flattens the left groups' cell titles in map order, which gives the doctor code and name
     * labels. The group titles are not included.
     */
    protected String[] getSecondLeftHeaderLabel(){
        List<String> input = new ArrayList<>();
        for (Map.Entry<Object, Object[]> entry : mLeftHeaders.entrySet()) {
            String o = (String) entry.getKey();
            String[] objects = (String[]) entry.getValue();

            for(String object : objects){
                input.add(object);
            }


        }



       return input.toArray(new String[input.size()]);
    }

    /**
     * Flattens the right groups' cell titles in map order: the two TVP cells, then five cells per
     * brand group. These line up with mSecondColumnsWidth starting at index 2.
     */
    protected String[] getSecondRightHeaderLabel(){
        List<String> input = new ArrayList<>();
        for (Map.Entry<Object, Object[]> entry : mRightHeaders.entrySet()) {
            String o = (String) entry.getKey();
            String[] objects = (String[]) entry.getValue();

            for(String object : objects){
                input.add(object);
            }


        }



        return input.toArray(new String[input.size()]);
    }





}
