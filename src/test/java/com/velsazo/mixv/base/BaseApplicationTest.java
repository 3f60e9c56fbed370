/*
 * Checks that BaseApplication, when created, runs the init managers its injector supplies in their
 * list order, giving each one the process name. RecordingApplication swaps the Dagger component
 * for a lambda that injects both fields by hand. Step writes "name@process" into a static list,
 * which the test reads after Robolectric has created the application.
 */
package com.velsazo.mixv.base;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.velsazo.mixv.base.init.InitManager;
import com.velsazo.mixv.base.init.InitManagers;
import com.velsazo.mixv.base.init.LeakCanaryManager;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplicationTest.RecordingApplication.class)
public class BaseApplicationTest {

    /**
     * Static because the application and every init call run before any test instance exists.
     */
    static final List<String> calls = new ArrayList<>();

    /** An init step that notes its name and the process it was told. */
    static class Step extends InitManager {
        private final String name;

        Step(String name) {
            this.name = name;
        }

        @Override
        public void init(Application application, String process) {
            calls.add(name + "@" + process);
        }
    }

    /** The application of this test: its injector hands it the init managers in a fixed order. */
    public static class RecordingApplication extends BaseApplication {
        @Override
        protected AndroidInjector<RecordingApplication> applicationInjector() {
            return instance -> {
                DaggerApplication_MembersInjector.injectSetInjected(instance);
                // LeakCanaryManager sits between the steps and adds nothing to calls, so the
                // expected list holds only first, second and third.
                BaseApplication_MembersInjector.injectInitManagers(instance, new InitManagers(
                        new Step("first"), new LeakCanaryManager(), new Step("second"), new Step("third")));
            };
        }
    }

    @Test
    public void initManagersRunInOrderWhenCreated() {
        String process = org.robolectric.RuntimeEnvironment.getApplication().getPackageName();
        // The process name passed to each step is the package name.
        assertEquals(Arrays.asList("first@" + process, "second@" + process, "third@" + process), calls);
    }
}
