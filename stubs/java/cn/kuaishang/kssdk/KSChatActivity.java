// Stand-in for the Kuaishang customer-service chat screen (cn.kuaishang.kssdk): with no chat service in
// this build it says so and closes.
package cn.kuaishang.kssdk;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class KSChatActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "在线客服暂不可用", Toast.LENGTH_SHORT).show();
        finish();
    }
}
