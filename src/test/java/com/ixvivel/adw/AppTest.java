package com.ixvivel.adw;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import androidx.test.core.app.ApplicationProvider;

import com.ixvivel.adw.main.di.component.AppComponent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Test
    public void manifestApplicationBuildsItsComponent() {
        App app = ApplicationProvider.getApplicationContext();
        assertSame(app, App.getInstance());
        AppComponent component = app.getAppComponent();
        assertSame(component, app.getAppComponent());
        assertSame(app, component.getContext());
        assertNotNull(component.getApiServices());
    }
}
