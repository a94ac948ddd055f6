/*
 * Shows the keyboard's settings screen as a single preference fragment with a toolbar on top.
 * getIntent hands PreferenceActivity a copy of the launch intent that names
 * KeyboardSettingsFragment and turns off the headers list, isValidFragment admits only that
 * fragment, and onPostCreate inserts a toolbar whose navigation button finishes the activity.
 */
package com.valdedor.mobile.korean.keyboard.korea.language.app.keyboard;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.valdedor.mobile.korean.keyboard.korea.language.app.R;
import com.valdedor.mobile.korean.keyboard.korea.language.app.settings.LanguageSettingsFragment;

public class ImePreferences
  extends PreferenceActivity
{
  public Intent getIntent()
  {
    // Copying leaves the launching intent's own extras untouched.
    Intent modIntent = new Intent(super.getIntent());
    // These are the extra keys PreferenceActivity reads at creation to open one fragment directly
    // and hide the headers.
    modIntent.putExtra(":android:show_fragment", ImePreferences.KeyboardSettingsFragment.class.getName());
    modIntent.putExtra(":android:no_headers", true);
    return modIntent;
  }
  
  protected boolean isValidFragment(String fragmentName)
  {
    return ImePreferences.KeyboardSettingsFragment.class.getName().equals(fragmentName);
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setTitle(R.string.settings_name);
  }

  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Climbs three parents from the platform list view to the layout holding the screen; the cast
    // relies on that ancestor being a LinearLayout.
    LinearLayout root = (LinearLayout)findViewById(android.R.id.list).getParent().getParent().getParent();
    Toolbar bar = (Toolbar)LayoutInflater.from(this).inflate(R.layout.khmerkeyboard_toolbar, root, false);
    // Index 0 puts the toolbar above the list.
    root.addView(bar, 0);
    bar.setNavigationOnClickListener(new ToolbarBackClickListener());
  }
  
  public static class KeyboardSettingsFragment
    extends LanguageSettingsFragment
  {
    public void onCreate(Bundle savedInstanceState)
    {
      super.onCreate(savedInstanceState);
      // Both titles are set before the preferences are added from XML.
      setLanguageCategoryTitle(R.string.language_selection_title);
      setLanguagePickerTitle(R.string.select_language);
      addPreferencesFromResource(R.xml.ime_preferences);
    }
  }
  
  class ToolbarBackClickListener
    implements View.OnClickListener
  {
    ToolbarBackClickListener() {}
    
    public void onClick(View v)
    {
      ImePreferences.this.finish();
    }
  }
}
