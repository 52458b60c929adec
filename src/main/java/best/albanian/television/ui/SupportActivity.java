package best.albanian.television.ui;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import b.b.a.m;

import best.albanian.television.R;

import app.ui.listeners.SupportErrorListener;
import app.ui.listeners.SupportHeadersRequest;
import app.ui.listeners.SupportSuccessListener;
import app.ui.listeners.SupportClickListener;
import melterio.StoreHelper;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import e.a.d.a.b_2;
import e.a.d.a.e_2;
import e.a.d.a.h_2;
import e.a.d.d_2;
import e.a.d.k;
import e.a.d.r;

import java.io.File;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SupportActivity extends m {

    public TextInputEditText titleInput;
    public TextInputEditText messageInput;
    public MaterialButton submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support);

        Toolbar toolBar = findViewById(R.id.licences2);
        a(toolBar);
        if (s() != null) {
            s().c(true);
        }
        setTitle("");

        titleInput = findViewById(R.id.tvFeedbackTitle);
        messageInput = findViewById(R.id.tvFeedbackMessage);
        submitButton = findViewById(R.id.btnSubmit);

        submitButton.setOnClickListener(new SupportClickListener(this));
    }

    public static void sendFeedback(SupportActivity activity) {
        String improve = "Improve At";
        String support = "Support For";

        Context context = activity.getApplicationContext();

        int version = Build.VERSION.SDK_INT;
        h_2 stack = new h_2();
        b_2 network = new b_2(stack);
        r queue = new r(new e_2(new File(context.getCacheDir(), "volley")), network);

        // Stop any running dispatchers, then start the cache dispatcher and the network dispatchers
        d_2 cacheDispatcher = queue.i;
        if (cacheDispatcher != null) {
            cacheDispatcher.b();
        }
        for (k dispatcher : queue.h) {
            if (dispatcher != null) {
                dispatcher.e_4 = true;
                dispatcher.interrupt();
            }
        }
        queue.i = new d_2(queue.c, queue.d, queue.e, queue.g);
        queue.i.start();
        for (int index = 0; index < queue.h.length; index++) {
            k dispatcher = new k(queue.d, queue.f, queue.e, queue.g);
            queue.h[index] = dispatcher;
            dispatcher.start();
        }

        JSONObject requestObj = new JSONObject();
        try {
            JSONArray personalization = new JSONArray();
            JSONObject pers = new JSONObject();

            JSONArray toAddress = new JSONArray();
            JSONObject to = new JSONObject();
            to.put("email", StoreHelper.getStringPreference(activity,"paramToEmail"));
            to.put("name", StoreHelper.getStringPreference(activity,"paramToName"));
            toAddress.put(to);
            pers.put("to", toAddress);
            pers.put("subject", activity.getString(R.string.support_subject));
            personalization.put(pers);
            requestObj.put("personalizations", personalization);

            JSONArray contents = new JSONArray();
            JSONObject cont = new JSONObject();
            cont.put("type", "text/plain");
            String titleMessage = String.format("%s: %s", improve, activity.titleInput.getText().toString());
            String bodyMessage = String.format("%s: %s", support, activity.messageInput.getText().toString());
            cont.put("value", titleMessage + "\n" + bodyMessage);
            contents.put(cont);
            requestObj.put("content", contents);

            JSONObject from = new JSONObject();
            from.put("email", activity.getString(R.string.from_email));
            requestObj.put("from", from);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String requestURL = StoreHelper.getStringPreference(activity,"requestMailURL");
        SupportSuccessListener successListener = new SupportSuccessListener(activity);
        SupportErrorListener errorListener = new SupportErrorListener(activity);
        // Method 1 is POST
        SupportHeadersRequest mailRequest = new SupportHeadersRequest(activity,
                1, requestURL, requestObj, successListener, errorListener);

        queue.a(mailRequest);
    }

    public void clearForm() {
        titleInput.setText("");
        messageInput.setText("");
    }

    @Override
    public boolean u() {
        onBackPressed();
        return true;
    }
}
