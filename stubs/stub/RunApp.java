/*
 * Prints each visible TextView's text, or its hint when empty, indented by depth; an invisible or
 * gone view hides its whole subtree.
 */
package stub;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.branelor.app.application.LoginActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/**
 * The start (see README): the launcher activity, with the manifest's application, under Robolectric
 * against the stand-in server (seeded with the account demo / demo); prints the texts the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    @BeforeClass
    public static void server() throws IOException {
        new AuthService(new StandInServer().useForApp()).account("demo", "demo");
    }

    @Test
    public void run() {
        print(Robolectric.buildActivity(LoginActivity.class).setup().get().findViewById(android.R.id.content), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + ": " + (text.length() > 0 ? text.getText() : text.getHint()));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
        }
    }
}
