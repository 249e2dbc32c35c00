package handler;

import android.os.Bundle;
import android.os.Message;

import com.cybenix.DetailActivity;

import java.util.ArrayList;

/**
 * Main-thread handler for a screen's background results. The screen clears target when it is
 * destroyed, so late results are dropped. Type 2: DetailActivity's related titles (what 8, Bundle
 * "load_datas").
 */
public final class MessageHandler extends AppHandler {
    public final int type;
    public Object target;

    public MessageHandler(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void handleMessage(Message msg) {
        Bundle data = msg.getData();
        if (type == 2 && msg.what == 8 && target instanceof DetailActivity && data != null) {
            ArrayList list = data.getParcelableArrayList("load_datas");
            ((DetailActivity) target).movieAdapter.setList(list);
        }
    }
}
