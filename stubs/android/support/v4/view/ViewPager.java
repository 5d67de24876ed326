// Stand-in for the support library's ViewPager and its fragment adapter: one page at a time, no swiping.
package android.support.v4.view;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    public abstract static class Adapter {
        private final FragmentManager fragmentManager;

        public Adapter(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public abstract Fragment getItem(int position);

        public abstract int getCount();
    }

    private Adapter adapter;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        setCurrentItem(0);
    }

    public void setCurrentItem(int item) {
        Fragment page = adapter.getItem(Math.max(0, Math.min(item, adapter.getCount() - 1)));
        adapter.fragmentManager.beginTransaction().replace(getId(), page).commitNow();
    }
}
