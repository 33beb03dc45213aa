package com.Fenralin.JibuApp.TH;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.Fenralin.JibuApp.R;
import com.Fenralin.JibuApp.TestBackend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class THTest {
    @Test
    public void smoke() {
        TestBackend.use("csharp");
        Intent main = TestBackend.loginByPage("zhaoliu", "123456");
        assertEquals(THMainActivity.class.getName(), main.getComponent().getClassName());
        THMainActivity a = Robolectric.buildActivity(THMainActivity.class, main).setup().get();
        RecyclerView left = a.findViewById(R.id.leftCategoryRV), right = a.findViewById(R.id.rightCourseRV);
        TestBackend.await(() -> right.getAdapter() != null && right.getAdapter().getItemCount() > 0, 10000);
        System.out.println("LEFT " + left.getAdapter().getItemCount() + " RIGHT " + right.getAdapter().getItemCount());
    }
}
