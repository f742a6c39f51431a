/*
 * Prints the view tree of the main screen reached by StartTest.start: one line per view, indented
 * by depth, with the view's id name, visibility and any shown text. Nothing is asserted, so it
 * serves to look at the screen rather than to check it.
 */
package com.syvetor.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (README "Start"): runs the launcher under Robolectric, goes on to MainActivity and prints the
 * view tree of its screen with the texts shown. Not part of the test run (its name does not end in Test):
 * {@code mvn -o -q test -Dtest=StartScreen -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreen {

    @Test
    public void start() {
        // start returns after MainActivity's setup has thrown, so the printed tree is what was
        // built up to that point.
        MainActivity main = StartTest.start().get();
        StringBuilder out = new StringBuilder(main.getClass().getName()).append('\n');
        // Depth 1 puts the decor view one level under the activity's class name.
        print(main.getWindow().getDecorView(), 1, out);
        System.out.println(out);
    }

    /**
     * Writes two spaces per depth level, the simple class name, the id, a visibility mark and any
     * non-empty text, then recurses depth-first into the children of a ViewGroup.
     */
    private static void print(View view, int depth, StringBuilder out) {
        for (int i = 0; i < depth; i++) {
            out.append("  ");
        }
        out.append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            String name;
            try {
                // getResourceEntryName throws for ids that name no resource, such as generated
                // ones; the numeric id is used instead.
                name = view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                name = String.valueOf(view.getId());
            }
            // An empty entry name also falls back to the number, so "#" is never followed by
            // nothing.
            out.append(" #").append(name.isEmpty() ? String.valueOf(view.getId()) : name);
        }
        if (view.getVisibility() != View.VISIBLE) {
            // Only views that are not visible get a mark, and GONE is told apart from INVISIBLE.
            out.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), depth + 1, out);
            }
        }
    }
}
