package com.lorretec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppExecutorsTest {

    @Test
    public void oneLazyInstanceRunsTheStartupTasks() throws Exception {
        AppExecutors executors = AppExecutors.getInstance();
        assertSame(executors, AppExecutors.getInstance());
        Future<String> done = executors.threadPoolExecutor.submit(() -> Thread.currentThread().getName());
        assertEquals(false, done.get(5, TimeUnit.SECONDS).isEmpty());
    }
}
