// Stand-in for the design library's TabLayout, under its shrunk member names: a row of tab views.
package android.support.design.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TabLayout extends LinearLayout {

    /** a: selected, b: unselected, c: reselected. */
    public interface b {
        void a(e tab);
        void b(e tab);
        void c(e tab);
    }

    public class e {
        private final TextView view = new TextView(getContext());

        public e a(CharSequence text) {
            view.setText(text);
            return this;
        }

        public int c() {
            return indexOfChild(view);
        }
    }

    private e selected;
    private b listener;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public e a() {
        return new e();
    }

    public void a(e tab) {
        tab.view.setGravity(Gravity.CENTER);
        tab.view.setOnClickListener(v -> select(tab));
        addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        if (selected == null) selected = tab;
        paint(tab);
    }

    private void select(e tab) {
        e left = selected;
        selected = tab;
        paint(left);
        paint(tab);
        if (listener == null) return;
        if (tab == left) {
            listener.c(tab);
        } else {
            listener.b(left);
            listener.a(tab);
        }
    }

    private void paint(e tab) {
        tab.view.setBackgroundColor(tab == selected ? 0xFF1565C0 : 0xFFE0E0E0);
        tab.view.setTextColor(tab == selected ? 0xFFFFFFFF : 0xFF000000);
    }

    public int getTabCount() {
        return getChildCount();
    }

    /** Tabs always fill the width: gravity 0, the only one used. */
    public void setTabGravity(int gravity) {
    }

    public void setOnTabSelectedListener(b listener) {
        this.listener = listener;
    }
}
