/*
 * Robolectric unit tests for three independent rules: the defaults PrefUtils gives for absent
 * keys, accent removal in Convert, and MenuAdapter numbering children in one sequence across
 * groups. PrefUtils.getInstance is used without calling init, so an Application must already have
 * initialised it before each test body runs.
 */
package com.alsalor.mathformulars;

import com.alsalor.mathformulars.helper.Convert;
import com.alsalor.mathformulars.utils.PrefUtils;
import com.alsalor.mathformulars.view.adapter.MenuAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/**
 * The rules the screens rest on: stored preferences, accent-free search, child ids.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void absentPreferencesReadFalseZeroAndNull() {
        assertFalse(PrefUtils.getInstance().get("absent", Boolean.class));
        assertEquals(0, (int) PrefUtils.getInstance().get("absent", Integer.class));
        assertNull(PrefUtils.getInstance().get("absent", String.class));
    }

    @Test
    public void convertTakesOffAccentsAndStrokes() {
        // Č decomposes to C plus a mark, while Đ has no decomposed form and relies on the explicit
        // replacement, so both paths are covered.
        assertEquals("Tieng Viet, Cestina, Dung", new Convert().ConvertString("Tiếng Việt, Čeština, Đũng"));
    }

    @Test
    public void childIdsAreFlatAcrossGroups() {
        HashMap<String, List<String>> subMenus = new HashMap<>();
        // The adapter is built before any list is filled, so it must put an empty list in the
        // shared map for each group, which the test then fills through the same map.
        MenuAdapter adapter = new MenuAdapter(RuntimeEnvironment.getApplication(), new String[]{"A", "B", "C"}, subMenus);
        subMenus.get("A").addAll(Arrays.asList("a1", "a2", "a3"));
        subMenus.get("B").addAll(Arrays.asList("b1", "b2"));
        // Child 1 of group 0 has id 1. Child 1 of group 2 counts A's three and B's two children
        // before it: 3 + 2 + 1 = 6.
        assertEquals(1, adapter.getChildId(0, 1));
        assertEquals(6, adapter.getChildId(2, 1));
    }
}
