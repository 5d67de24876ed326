// Stand-in for the support library's action-bar activity, under its shrunk names: a framework Activity.
package android.support.v7.a;

import android.app.Activity;
import android.app.FragmentManager;

public class d extends Activity {

    /** The action bar, or null when the theme has none. */
    public Bar f() {
        return getActionBar() == null ? null : new Bar();
    }

    public FragmentManager e() {
        return getFragmentManager();
    }

    /** a: home as up, b: show home, c: show title, f: home button enabled; a(title). */
    public class Bar {
        public void a(boolean on) { getActionBar().setDisplayHomeAsUpEnabled(on); }

        public void b(boolean on) { getActionBar().setDisplayShowHomeEnabled(on); }

        public void c(boolean on) { getActionBar().setDisplayShowTitleEnabled(on); }

        public void f(boolean on) { getActionBar().setHomeButtonEnabled(on); }

        public void a(CharSequence title) { getActionBar().setTitle(title); }
    }
}
