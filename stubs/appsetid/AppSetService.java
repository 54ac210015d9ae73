// Stand-in for the app-set SDK's own service: the app's app-set ID, made once and kept in its preferences.
package appsetid;

import android.content.Context;
import android.content.SharedPreferences;

import gmstasks.CompletionSource;
import gmstasks.PendingTask;

import java.util.UUID;

public class AppSetService {
    public static AppSetService instance;
    private final Context context;

    public AppSetService(Context context, int mode) {
        this.context = context;
    }

    public synchronized PendingTask getInfoTask() {
        SharedPreferences preferences = context.getSharedPreferences("app_set_id", Context.MODE_PRIVATE);
        String id = preferences.getString("id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            preferences.edit().putString("id", id).commit();
        }
        CompletionSource source = new CompletionSource();
        source.setResult(id);
        return source.getTask();
    }
}
