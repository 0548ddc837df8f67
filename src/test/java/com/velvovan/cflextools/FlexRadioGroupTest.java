/*
 * Builds FlexRadioGroup in code, adds RadioButton children through a helper, and checks the
 * one-selection rule through three routes: user clicks, check(id) calls, and adding a button that
 * is already checked. The listener test records each reported id, which shows that checking the id
 * that is already selected reports nothing. The other tests cover two cases: buttons added checked
 * with no id, where the later one wins, and the checkedButton XML attribute, which takes effect
 * only once onFinishInflate runs after the children exist.
 */
package com.velvovan.cflextools;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RadioButton;

import com.developer.cd432rs.MassageMaster.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * FlexRadioGroup as a control: one checked RadioButton at most, told to its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class FlexRadioGroupTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Id and checked state are set before addView, so the group sees the button's starting state
     * at the moment it is added.
     */
    private RadioButton add(FlexRadioGroup group, int id, boolean checked) {
        RadioButton button = new RadioButton(context);
        button.setId(id);
        button.setChecked(checked);
        group.addView(button);
        return button;
    }

    @Test
    public void keepsOneButtonCheckedAndTellsTheListener() {
        FlexRadioGroup group = new FlexRadioGroup(context);
        final List<Integer> heard = new ArrayList<>();
        group.setOnCheckedChangeListener(new FlexRadioGroup.CheckedChangeListener() {
            @Override
            public void onCheckedChanged(FlexRadioGroup radio, int id) {
                heard.add(id);
            }
        });
        // Both buttons start unchecked, so adding them reports nothing; the final list holds only
        // the three later events.
        RadioButton first = add(group, R.id.mode_1, false);
        RadioButton second = add(group, R.id.mode_2, false);

        second.performClick();
        first.performClick();
        assertTrue(first.isChecked());
        assertFalse(second.isChecked());
        // The second call names the id that is already checked, and the pair of calls adds just
        // one entry to heard.
        group.check(R.id.mode_2);
        group.check(R.id.mode_2);
        assertTrue(second.isChecked());
        assertFalse(first.isChecked());
        // There are three entries: one for each of the two clicks and one for the two check calls
        // together.
        assertEquals(Arrays.asList(R.id.mode_2, R.id.mode_1, R.id.mode_2), heard);

        // Adding a button that is already checked moves the selection to it and unchecks the one
        // checked before.
        RadioButton third = add(group, R.id.mode_3, true);
        assertFalse(second.isChecked());
        assertTrue(third.isChecked());
        assertEquals(R.id.mode_3, group.getCheckedRadioButtonId());
    }

    @Test
    public void aButtonAddedCheckedWithoutAnIdBecomesTheSelection() {
        FlexRadioGroup group = new FlexRadioGroup(context);
        // Both buttons arrive checked; the later one becomes the selection and the earlier one is
        // unchecked.
        RadioButton first = add(group, View.NO_ID, true);
        RadioButton second = add(group, View.NO_ID, true);
        assertFalse(first.isChecked());
        assertEquals(second.getId(), group.getCheckedRadioButtonId());
    }

    @Test
    public void checkedButtonFromXmlIsCheckedOnceTheChildrenExist() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.checkedButton, "@id/mode_2").build();
        FlexRadioGroup group = new FlexRadioGroup(context, attrs);
        add(group, R.id.mode_1, false);
        RadioButton second = add(group, R.id.mode_2, false);
        // Constructing the group with the attribute and then adding the named button does not
        // check it yet.
        assertFalse(second.isChecked());

        // What LayoutInflater calls once the XML's children are added.
        ReflectionHelpers.callInstanceMethod(group, "onFinishInflate");
        assertTrue(second.isChecked());
        assertEquals(R.id.mode_2, group.getCheckedRadioButtonId());
    }
}
