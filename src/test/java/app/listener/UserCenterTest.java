/*
 * Robolectric tests for the user center calls (login, pay, exit) against the shared
 * GameCenterService, whose login code, paid flag and exit choice decide each outcome. Results are
 * checked through host callbacks and the activity's finishing state.
 */
package app.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.TestSdk.recorder;

import android.app.Activity;

import callback.ExitCallback;

import com.leyun.xiaomiAdapter.usercenter.MiUserCenter;
import com.xiaomi.gamecenter.sdk.GameCenterService;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {

    private final List<String> log = new ArrayList<>();
    private final GameCenterService service = GameCenterService.getInstance();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The service is a shared instance, so each test resets the login code and paid flag that
        // tests change.
        service.setLoginCode(GameCenterService.SUCCESS);
        service.setPaid(false);
    }

    @Test
    public void loginResultsReachTheHostListener() {
        // Only SUCCESS reports true; failed and cancelled logins both report false.
        MiUserCenter.login(activity, logged -> log.add("login " + logged));
        service.setLoginCode(GameCenterService.LOGIN_FAILED);
        MiUserCenter.login(activity, logged -> log.add("failed " + logged));
        service.setLoginCode(GameCenterService.LOGIN_CANCELLED);
        MiUserCenter.login(activity, logged -> log.add("skipped " + logged));
        assertEquals(List.of("login true", "failed false", "skipped false"), log);
        // The adapter passes the result straight to the host listener.
        new SkipAndLoginAdapter(logged -> log.add("result " + logged)).result(true);
        assertEquals("result true", log.get(3));
    }

    @Test
    public void paymentSucceedsOnlyWithCodeZero() {
        // Unpaid reports false with the PAY_UNPAID code and an empty message, and paid reports
        // true with code 0.
        MiUserCenter.pay(activity, "o1", 600, (success, code, message) -> log.add(success + " " + code + " " + message));
        service.setPaid(true);
        MiUserCenter.pay(activity, "o2", 600, (success, code, message) -> log.add(success + " " + code + " " + message));
        assertEquals(List.of("false " + GameCenterService.PAY_UNPAID + " ", "true 0 "), log);
    }

    @Test
    public void exitConfirmedFinishesTheActivityAndCancelledDoesNot() {
        ExitCallback callback = recorder(ExitCallback.class, log);
        service.setExitChoice(GameCenterService.EXIT_CANCELLED);
        // Cancelling calls onCancel and keeps the activity, while confirming calls onExit and
        // finishes it.
        MiUserCenter.exit(activity, callback);
        assertFalse(activity.isFinishing());
        service.setExitChoice(GameCenterService.EXIT_CONFIRMED);
        MiUserCenter.exit(activity, callback);
        assertTrue(activity.isFinishing());
        assertEquals(List.of("onCancel", "onExit"), log);
    }
}
