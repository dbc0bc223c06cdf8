package smoke;
import static org.junit.Assert.assertEquals;
import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SmokeTest {
  @Test public void s() {
    android.content.Context c = org.robolectric.RuntimeEnvironment.getApplication();
    assertEquals("School Login", c.getString(app.login.R.string.app_name));
    androidx.appcompat.app.AppCompatActivity a = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    a.setContentView(new com.google.android.material.card.MaterialCardView(a));
  }
}
