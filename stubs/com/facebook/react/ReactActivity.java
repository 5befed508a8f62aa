// Stand-in for React Native's ReactActivity, whose JavaScript engine and native renderer cannot run
// on the JVM: it shows a plain view naming the component where the JavaScript app would render.
package com.facebook.react;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public abstract class ReactActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView view = new TextView(this);
        view.setText(getMainComponentName());
        setContentView(view);
    }

    protected String getMainComponentName() {
        return null;
    }
}
