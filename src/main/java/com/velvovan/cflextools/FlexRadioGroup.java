/*
 * Lays out children as a flexbox while keeping one child RadioButton checked at a time, and
 * reports the checked id to a CheckedChangeListener. HierarchyChangeDelegate wires buttons as they
 * are added, giving them ids and attaching ButtonCheckedListener, which unchecks the previous
 * button when another is checked. checkedId holds the selection, and internalChange is set around
 * each setChecked made by this class so the button listener ignores those callbacks.
 */
package com.velvovan.cflextools;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.IdRes;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.google.android.flexbox.FlexboxLayout;

public class FlexRadioGroup extends FlexboxLayout {
    /**
     * Id of the selected button, or View.NO_ID for none; setButtonChecked looks it up to uncheck
     * the old button.
     */
    private int checkedId = View.NO_ID;
    private CheckedChangeListener checkedListener;

    private CompoundButton.OnCheckedChangeListener checkedChangeListener;
    private HierarchyChangeDelegate hierarchyDelegate;

    /**
     * True while this class itself calls setChecked, so ButtonCheckedListener skips the callbacks
     * that call triggers.
     */
    private boolean internalChange = false;

    public FlexRadioGroup(Context context) {
        super(context);
        init();
    }

    public FlexRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, FlexAttrs.Styleable.FlexRadioGroup);
        int checked = ta.getResourceId(FlexAttrs.Styleable.FlexRadioGroup_checkedButton, View.NO_ID);
        // A missing attribute yields NO_ID and leaves checkedId as is; the button does not exist
        // yet, so checking it waits for onFinishInflate.
        if (checked != View.NO_ID) {
            checkedId = checked;
        }
        ta.recycle();
        init();
    }

    private void init() {
        checkedChangeListener = new ButtonCheckedListener();
        hierarchyDelegate = new HierarchyChangeDelegate();
        // Installed on the superclass directly, since the override below only stores a listener as
        // the delegate's target.
        super.setOnHierarchyChangeListener(hierarchyDelegate);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // A caller's listener is chained behind the delegate instead of replacing it, so buttons
        // keep being wired.
        hierarchyDelegate.delegate = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children exist only now, so the id read from XML is applied: the button is checked
        // silently, then the listener is told once.
        if (checkedId != View.NO_ID) {
            internalChange = true;
            setButtonChecked(checkedId, true);
            internalChange = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A button added already checked becomes the selection and unchecks the previous one; one
        // without an id gets its generated id here, so the selection can find it.
        if (child instanceof RadioButton) {
            RadioButton rb = (RadioButton) child;
            if (rb.isChecked()) {
                if (rb.getId() == View.NO_ID) {
                    rb.setId(View.generateViewId());
                }
                internalChange = true;
                if (checkedId != View.NO_ID) {
                    setButtonChecked(checkedId, false);
                }
                internalChange = false;
                setCheckedId(rb.getId());
            }
        }

        super.addView(child, index, params);
    }

    public void check(@IdRes int id) {
        // Re-checking the current id returns early; check(View.NO_ID) unchecks the current button
        // and reports NO_ID. With checkedId 5, check(7) unchecks 5, checks 7 and notifies the
        // listener once with 7.
        if (id != View.NO_ID && (id == checkedId) ) {
            return;
        }

        internalChange = true;
        if (checkedId != View.NO_ID) {
            setButtonChecked(checkedId, false);
        }

        if (id != View.NO_ID) {
            setButtonChecked(id, true);
        }
        internalChange = false;
        setCheckedId(id);
    }

    private void setButtonChecked(int id, boolean checked) {
        // findViewById searches this group and its descendants; an unknown id or a view that is
        // not a RadioButton is ignored.
        View view = findViewById(id);
        if (view != null && view instanceof RadioButton) {
            ((RadioButton) view).setChecked(checked);
        }
    }

    private void setCheckedId(@IdRes int id) {
        checkedId = id;

        // Notifies on every call, even when the id is unchanged.
        if (checkedListener != null) {
            checkedListener.onCheckedChanged(this, checkedId);
        }
    }

    @IdRes
    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    public void setOnCheckedChangeListener(CheckedChangeListener listener) {
        this.checkedListener = listener;
    }

    private class ButtonCheckedListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (internalChange) {
                return;
            }
            internalChange = true;
            if (checkedId != View.NO_ID) {
                setButtonChecked(checkedId, false);
            }

            internalChange = false;
            // The button that fired becomes the selection; its own state has already changed, so
            // only the old one needed unchecking.
            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    private class HierarchyChangeDelegate implements ViewGroup.OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View parent, View child) {
            // Only RadioButtons directly in this group are wired; other children just pass on to
            // the delegate.
            if (parent == FlexRadioGroup.this && child instanceof RadioButton) {

                int id = child.getId();
                // A generated id lets setButtonChecked find the button later.
                if (id == View.NO_ID) {
                    id = View.generateViewId();
                    child.setId(id);
                }

                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            }

            if (delegate != null) {
                delegate.onChildViewAdded(parent, child);
            }
        }

        @Override
        public void onChildViewRemoved(View parent, View child) {
            // Detaching the listener stops a removed button from changing this group's selection.
            if (parent == FlexRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(parent, child);
            }

        }
    }

    /**
     * Receives the group and the new checked id, which is View.NO_ID after check(View.NO_ID).
     */
    public interface CheckedChangeListener {
        void onCheckedChanged(FlexRadioGroup radio, @IdRes int id);
    }
}
