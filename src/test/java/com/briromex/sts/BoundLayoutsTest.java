package com.briromex.sts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Every layout the app's DataBinderMapperImpl maps must carry its tag and hold each view its
 * binding casts, of that class; otherwise the screen fails when it sets its content.
 */
@RunWith(RobolectricTestRunner.class)
public class BoundLayoutsTest {
  @Test
  public void everyBoundLayoutBindsEachOfItsViews() throws Exception {
    DataBinderMapperImpl mapper = new DataBinderMapperImpl();
    int bound = 0;
    for (Field layout : R.layout.class.getFields()) {
      int id = layout.getInt(null);
      if (mapper.getLayoutId("layout/" + layout.getName() + "_0") != id) {
        continue;
      }
      // A new activity each time, as a map fragment's id may be added to an activity only once.
      AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).create().get();
      ViewDataBinding binding = DataBindingUtil.setContentView(activity, id);
      StringBuilder name = new StringBuilder();
      for (String part : layout.getName().split("_")) {
        name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
      }
      assertEquals(name + "BindingImpl", binding.getClass().getSimpleName());
      for (Field view : binding.getClass().getSuperclass().getDeclaredFields()) {
        if (Modifier.isPublic(view.getModifiers()) && View.class.isAssignableFrom(view.getType())) {
          assertNotNull(layout.getName() + ": " + view.getName(), view.get(binding));
        }
      }
      bound++;
    }
    assertEquals(31, bound);
  }
}
