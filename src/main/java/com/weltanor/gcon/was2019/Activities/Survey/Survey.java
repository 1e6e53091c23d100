/*
 * An empty screen that runs only UpdateActivity's setup: crash handler, fonts and database.
 */
package com.weltanor.gcon.was2019.Activities.Survey;

import com.weltanor.gcon.was2019.Library.UpdateActivity;

public class Survey extends UpdateActivity {
}
