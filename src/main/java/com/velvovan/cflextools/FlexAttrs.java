/*
 * Holds attribute id arrays and index constants in the shape Android uses for styled attributes:
 * an array is passed to obtainStyledAttributes, and each index constant picks a position in the
 * TypedArray it returns. FlexRadioGroup reads its checkedButton attribute this way.
 */
package com.velvovan.cflextools;

public final class FlexAttrs {

    public static final class Styleable {
        /**
         * Single-entry array that FlexRadioGroup passes to obtainStyledAttributes, so the
         * resulting TypedArray has one slot.
         */
        public static final int[] FlexRadioGroup = {
                2130772155
        };

        /**
         * Position 0, the only slot; FlexRadioGroup reads it with getResourceId, so the attribute
         * holds a view id.
         */
        public static final int FlexRadioGroup_checkedButton = 0;

        /**
         * Eleven entries; the FlexboxLayout_ constants below index 0 to 10 into it, and each must
         * match the position of its attribute id.
         */
        public static final int[] FlexboxLayout = {
                2130772156,
                2130772157,
                2130772158,
                2130772159,
                2130772160,
                2130772161,
                2130772162,
                2130772163,
                2130772164,
                2130772165,
                2130772166
        };

        /**
         * These indexes are not in declaration order; each follows its attribute's place in the
         * array above.
         */
        public static final int FlexboxLayout_alignContent = 4;
        public static final int FlexboxLayout_alignItems = 3;
        public static final int FlexboxLayout_dividerDrawable = 5;
        public static final int FlexboxLayout_dividerDrawableHorizontal = 6;
        public static final int FlexboxLayout_dividerDrawableVertical = 7;
        public static final int FlexboxLayout_flexDirection = 0;
        public static final int FlexboxLayout_flexWrap = 1;
        public static final int FlexboxLayout_justifyContent = 2;
        public static final int FlexboxLayout_showDivider = 8;
        public static final int FlexboxLayout_showDividerHorizontal = 9;
        public static final int FlexboxLayout_showDividerVertical = 10;

        /**
         * Ten entries for child layout attributes, indexed 0 to 9 by the FlexboxLayout_Layout_
         * constants below, so reordering the array means renumbering them.
         */
        public static final int[] FlexboxLayout_Layout = {
                2130772167,
                2130772168,
                2130772169,
                2130772170,
                2130772171,
                2130772172,
                2130772173,
                2130772174,
                2130772175,
                2130772176
        };

        public static final int FlexboxLayout_Layout_layout_alignSelf = 4;
        public static final int FlexboxLayout_Layout_layout_flexBasisPercent = 3;
        public static final int FlexboxLayout_Layout_layout_flexGrow = 1;
        public static final int FlexboxLayout_Layout_layout_flexShrink = 2;
        public static final int FlexboxLayout_Layout_layout_maxHeight = 8;
        public static final int FlexboxLayout_Layout_layout_maxWidth = 7;
        public static final int FlexboxLayout_Layout_layout_minHeight = 6;
        public static final int FlexboxLayout_Layout_layout_minWidth = 5;
        public static final int FlexboxLayout_Layout_layout_order = 0;
        public static final int FlexboxLayout_Layout_layout_wrapBefore = 9;
    }
}
