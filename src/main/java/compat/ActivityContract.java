package compat;

import androidx.appcompat.app.AppCompatActivity;

/** AppCompatActivity under the name the app's screens extend. */
public class ActivityContract extends AppCompatActivity {
}
