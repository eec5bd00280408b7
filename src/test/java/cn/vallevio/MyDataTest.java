/*
 * Exercises the profile editing screen: fields filled from the passed MyInfo, the save request to
 * my/updateInfo, the result handed back to the profile tab, the sex picker, and the camera and
 * album paths that lead to a crop and an avatar upload. openMyData builds the screen straight from
 * an intent, while the first case reaches it through the profile row so the real request intent is
 * used. Started-for-result intents are read from the Robolectric shadow and answered with
 * receiveResult, so the photo flow is driven by hand in the order the screen expects: camera,
 * crop, then save.
 */
package cn.vallevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.widget.EditText;

import cn.vallevio.activity.MainActivity;
import cn.vallevio.activity.MyDataActivity;
import cn.vallevio.domain.MyInfo;
import cn.vallevio.utils.LoginSession;

import com.bigkoo.pickerview.view.OptionsPickerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

public class MyDataTest extends AppTestBase {

    /** FileProvider caches its roots in a static, which outlives one test's storage folders. */
    @Before
    public void forgetFileProviderRoots() throws Exception {
        // Reflection reaches the private static map; emptying it before each test makes
        // FileProvider rebuild its roots from the current test's folders.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** Logs in as zhangsan and opens MyDataActivity with the "myInfo" extra the profile tab passes. */
    private static MyDataActivity openMyData() {
        login("zhangsan");
        MyInfo info = new MyInfo();
        info.setUserName("张三");
        info.setPhonenumber("13800000001");
        info.setSex("0");
        info.setAvatar("");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyDataActivity.class).putExtra("myInfo", info);
        return Robolectric.buildActivity(MyDataActivity.class, intent).setup().get();
    }

    @Test
    public void savedProfileMakesTheProfileTabReload() {
        login("zhangsan");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.rb_my));
        waitFor("my/info", () -> "张三".equals(text(main, R.id.tv_username)));
        click(main.findViewById(R.id.rl_mydata));
        // The intent the profile row started for a result is reused as is, so the edit screen gets
        // exactly the extras the app passes.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        MyDataActivity edit = Robolectric.buildActivity(MyDataActivity.class, request).setup().get();
        assertEquals("张三", text(edit, R.id.et_username));
        assertEquals("13800000001", text(edit, R.id.et_phone));
        assertEquals("男", text(edit, R.id.tv_sex));

        ((EditText) edit.findViewById(R.id.et_username)).setText("张三丰");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13900000001");
        click(edit.findViewById(R.id.tv_save));
        waitFor("save", edit::isFinishing);
        assertEquals("张三丰", server.lastParams("my/updateInfo").get("userName"));
        assertEquals("13900000001", server.lastParams("my/updateInfo").get("phonenumber"));
        // Result code 10 with the extra result "0" is what the next step hands back to the main
        // screen.
        assertEquals(10, shadowOf(edit).getResultCode());
        Intent result = shadowOf(edit).getResultIntent();
        assertEquals("0", result.getStringExtra("result"));

        // Delivering the result to the main activity is what makes the tab reload; without it the
        // username view would keep the old name.
        shadowOf(main).receiveResult(request, 10, result);
        waitFor("reload", () -> "张三丰".equals(text(main, R.id.tv_username)));
        assertEquals("13900000001", text(main, R.id.tv_phone));
    }

    @Test
    public void chosenSexReachesUpdateInfo() throws Exception {
        MyDataActivity edit = openMyData();
        click(edit.findViewById(R.id.rl_sex));
        Field field = MyDataActivity.class.getDeclaredField("pickerView");
        field.setAccessible(true);
        OptionsPickerView<?> picker = (OptionsPickerView<?>) field.get(edit);
        // Wheel position 1 is the second option: the label changes to it and the request carries
        // "1", while the starting sex "0" showed the first option.
        picker.getWheel(0).setValue(1);
        click(picker.getSubmitButton());
        assertEquals("女", text(edit, R.id.tv_sex));
        click(edit.findViewById(R.id.tv_save));
        waitFor("save", edit::isFinishing);
        assertEquals("1", server.lastParams("my/updateInfo").get("sex"));
    }

    @Test
    public void croppedCameraPhotoIsUploadedAsAvatar() throws Exception {
        MyDataActivity edit = openMyData();
        shadowOf(edit).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(edit.findViewById(R.id.rl_pic));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_photo));
        IntentForResult camera = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // A null data intent, as from a camera that wrote to its EXTRA_OUTPUT; the next request
        // must crop that same URI.
        shadowOf(edit).receiveResult(camera.intent, Activity.RESULT_OK, null);
        IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT), crop.intent.getData());
        // The crop app writes its square picture where it was asked to.
        Uri out = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // file_paths.xml: "external" is the external storage root.
        File file = new File(Environment.getExternalStorageDirectory(), out.getPath().replaceFirst("^/external/", ""));
        // The provider path, for example /external/x.jpg, loses its /external/ prefix above and
        // resolves under external storage. A 40 by 40 JPEG at quality 90 is written there before
        // the crop result arrives, so the screen has a file to upload.
        try (OutputStream o = new FileOutputStream(file)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o);
        }
        shadowOf(edit).receiveResult(crop.intent, Activity.RESULT_OK, null);
        click(edit.findViewById(R.id.tv_save));
        waitFor("save", edit::isFinishing);

        // Asks the server directly with the current token, so the checked URL is the avatar the
        // server stored, not what the screen shows.
        String avatar = post("my/info", "token=" + LoginSession.getInstance().getCurrentLoginToken()).getJSONObject("data").getString("avatar");
        assertTrue(avatar, avatar.endsWith("/avatar/1.jpg"));
        // A 200 from that URL shows the uploaded file is served.
        assertEquals(200, ((HttpURLConnection) new URL(avatar).openConnection()).getResponseCode());
    }

    @Test
    public void albumPictureGoesToTheCrop() {
        MyDataActivity edit = openMyData();
        shadowOf(edit).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(edit.findViewById(R.id.rl_pic));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.layout_choose));
        IntentForResult album = shadowOf(edit).getNextStartedActivityForResult();
        // Choosing from the album starts ACTION_PICK; the picked content URI must then reach the
        // crop unchanged as its data.
        assertEquals(Intent.ACTION_PICK, album.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(edit).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(picked));
        IntentForResult crop = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        assertEquals(picked, crop.intent.getData());
    }

    private static JSONObject post(String path, String body) throws Exception {
        // setDoOutput makes HttpURLConnection send a POST to the local server; the whole reply is
        // read as UTF-8 and parsed as JSON.
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + server.port() + "/" + path).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return new JSONObject(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    }
}
