/*
 * Shows the signed-in user's profile page and routes each tap on it to another screen.
 * onCreateView inflates and binds the views and prepares the shared Retrofit service; lazyData
 * then loads the profile only when a user id is stored, and netWork fills the avatar, name, bean
 * count and VIP state. onViewClicked opens the matching activity for each tapped view, sending
 * logged-out users to Login where a row needs an account. Choosing an avatar runs a chain: the
 * picker result reaches onActivityResult, the file is uploaded by uploadPhoto, the returned path
 * is saved by submitTouXiang, and netWork reloads the profile.
 */
package com.raltenex.fq.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.raltenex.fq.MainActivity;
import com.raltenex.fq.R;
import com.raltenex.fq.activity.H5DataActivity;
import com.raltenex.fq.activity.user.Login;
import com.raltenex.fq.activity.wode.BasicInfo;
import com.raltenex.fq.activity.wode.LuckyOrders;
import com.raltenex.fq.activity.wode.MineBusiness;
import com.raltenex.fq.activity.wode.MineCard;
import com.raltenex.fq.activity.wode.MineSale;
import com.raltenex.fq.activity.wode.MyBeans;
import com.raltenex.fq.activity.wode.Sell;
import com.raltenex.fq.activity.wode.Team;
import com.raltenex.fq.bean.user.UserInfoBean;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.BaseFragment;
import com.raltenex.fq.utils.Domain;
import com.raltenex.fq.utils.GlideFit;
import com.raltenex.fq.utils.GlideRoundTransform;
import com.raltenex.fq.utils.ToastUtil;
import com.raltenex.fq.utils.UserInfo;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A stored user id of 0 is treated as logged out throughout this class and decides whether a tap
 * opens a feature or the Login screen.
 */
public class FragmentMine extends BaseFragment {

    @Bind(R.id.img_face)
    ImageView imgFace;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_vip_text)
    TextView tvVipText;
    @Bind(R.id.ll_vip)
    LinearLayout llVip;
    @Bind(R.id.tv_beans)
    TextView tvBeans;
    @Bind(R.id.tv_setting)
    TextView tvSetting;
    @Bind(R.id.ll_quit)
    LinearLayout llQuit;
    @Bind(R.id.ll_carry_on)
    LinearLayout llCarryOn;
    @Bind(R.id.ll_auction)
    LinearLayout llAuction;
    @Bind(R.id.ll_finish)
    LinearLayout llFinish;
    @Bind(R.id.ll_end)
    LinearLayout llEnd;
    /**
     * The field is typed as LinearLayout even though its name starts with tv, and the other tvMine
     * fields below follow the same pattern.
     */
    @Bind(R.id.tv_mine_lucky)
    LinearLayout tvMineLucky;
    @Bind(R.id.tv_mine_sell)
    LinearLayout tvMineSell;
    @Bind(R.id.tv_mine_beans)
    LinearLayout tvMineBeans;
    @Bind(R.id.tv_mine_card)
    LinearLayout tvMineCard;
    @Bind(R.id.tv_mine_team)
    LinearLayout tvMineTeam;
    @Bind(R.id.tv_mine_code)
    LinearLayout tvMineCode;
    @Bind(R.id.tv_mine_seller)
    LinearLayout tvMineSeller;
    @Bind(R.id.tv_mine_info)
    LinearLayout tvMineInfo;
    /**
     * Holds the inflated root; onViewClicked's parameter shadows this name inside that method.
     */
    private View view;
    /**
     * Pay points from the last successful profile load, passed to MyBeans; it stays 0 until
     * netWork succeeds.
     */
    int beans;
    @Bind(R.id.vip)
    ImageView vip;
    @Bind(R.id.vip1)
    ImageView vip1;
    @Bind(R.id.ll_pm)
    LinearLayout llPm;
    @Bind(R.id.ll_apply)
    LinearLayout llApply;
    /**
     * Set only when the avatar is tapped by a logged-in user, and read again in onActivityResult
     * to show the chosen image.
     */
    private ImagePicker imagePicker;

    /**
     * Profile data is not requested here, because loading happens in lazyData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing container with attachToRoot false gives the root the parent's layout params
        // without adding it twice.
        view = inflater.inflate(R.layout.fragment_mine, container, false);
        // Binding must come before any field access, and onDestroyView undoes it.
        ButterKnife.bind(this, view);
        // Sets up the static RetrofitServer.requestSerives that netWork, uploadPhoto and
        // submitTouXiang all call, so it has to run before any of them.
        RetrofitServer.initRetrofit();

        return view;
    }

    /**
     * Fetches the profile for the stored user id asynchronously; Retrofit on Android delivers the
     * callbacks on the main thread, so they can update the views directly.
     */
    public void netWork() {
        Call<ResponseBody> call = RetrofitServer.requestSerives.getUserInfo(UserInfo.getUserId(getActivity()));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Any exception here, such as a null body on an HTTP error or malformed JSON,
                    // is caught below and only printed, which leaves the views unchanged.
                    String s = response.body().string();
                    Gson gson = new Gson();
                    UserInfoBean userInfo = gson.fromJson(s, UserInfoBean.class);
                    // Only status 1 updates the page; any other status is ignored without a
                    // message.
                    if (userInfo.getStatus() == 1) {
                        UserInfoBean.ResultBean resultBean = userInfo.getResult();
                        // The avatar is loaded only for a non-empty URL, so the layout's default
                        // image stays when there is none.
                        if (resultBean.getHead_pic() != null && !resultBean.getHead_pic().isEmpty() && !resultBean.getHead_pic().equals("")) {
                            // Glide shows the touxiang drawable if the load fails and rounds the
                            // image with GlideRoundTransform at radius 100.
                            Glide.with(getContext()).load(resultBean.getHead_pic()).error(R.drawable.touxiang).transform(new GlideRoundTransform(getActivity(), 100)).into(imgFace);
                        }

                        tvUserName.setText(String.valueOf(resultBean.getNickname()));
                        // The count is shown with a fixed suffix, so 250 points reads as 250
                        // followed by that suffix.
                        tvBeans.setText(String.valueOf(resultBean.getPay_points()) + "消费豆");
                        // Cached so a later tap on tv_mine_beans can pass the same number on.
                        beans = resultBean.getPay_points();
                        // Level 0 shows the vip badge and an apply prompt; any other level shows
                        // vip1 and the server's level_name.
                        if (resultBean.getLevel() == 0) {
                            vip.setVisibility(View.VISIBLE);
                            tvVipText.setText("您还不是会员，去申请！");
                        } else {
                            vip1.setVisibility(View.VISIBLE);
                            tvVipText.setText(resultBean.getLevel_name());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network failures are not reported, and the page keeps whatever it showed before.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    protected int getOptionMenu() {
        return 0;
    }

    /**
     * Skips the request for a logged-out user, whose id is 0, so the page keeps its layout
     * defaults.
     */
    @Override
    protected void lazyData() {

        if (UserInfo.getUserId(getActivity()) != 0) {
            netWork();
        }
    }

    /**
     * Every listed id goes through this single switch. An id without a case reaches default and
     * does nothing.
     */
    @OnClick({R.id.img_face, R.id.tv_user_name, R.id.tv_vip_text, R.id.ll_quit, R.id.ll_auction, R.id.ll_carry_on, R.id.ll_finish, R.id.ll_end, R.id.tv_mine_lucky, R.id.tv_mine_sell, R.id.tv_mine_beans, R.id.tv_mine_card, R.id.tv_mine_team, R.id.tv_mine_code, R.id.tv_mine_seller, R.id.tv_setting, R.id.tv_mine_info})
    public void onViewClicked(View view) {
        // One Intent is shared by most cases, which set its target with setClass; the login
        // branches replace it with a fresh Login intent instead.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.img_face:
                // For a logged-in user this opens a single-image picker with a circular crop;
                // otherwise it shows a short toast and opens Login.
                if (UserInfo.getUserId(getContext()) != 0) {
                    imagePicker = ImagePicker.getInstance();
                    imagePicker.setImageLoader(new GlideFit());
                    imagePicker.setMultiMode(false);
                    imagePicker.setCrop(true);
                    imagePicker.setShowCamera(true);
                    imagePicker.setSaveRectangle(false);
                    imagePicker.setSelectLimit(1);
                    imagePicker.setStyle(CropImageView.Style.CIRCLE);
                    Integer circle_radius = 110;
                    // Turns 110 dp into pixels for this screen, so at density 3.0 the radius
                    // becomes 330 px and the focus box 660 × 660.
                    circle_radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, circle_radius, getResources().getDisplayMetrics());
                    imagePicker.setFocusWidth(circle_radius * 2);
                    imagePicker.setFocusHeight(circle_radius * 2);
                    Intent intent1 = new Intent(getContext(), ImageGridActivity.class);
                    // Request code 100 is the one onActivityResult checks before reading picked
                    // images.
                    startActivityForResult(intent1, 100);
                } else {
                    Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_SHORT).show();
                    Intent intent1 = new Intent(getActivity(), Login.class);
                    // This uses the same request code 100, but onActivityResult acts only when the
                    // result code is ImagePicker.RESULT_CODE_ITEMS.
                    startActivityForResult(intent1, 100);
                }
                break;
            case R.id.tv_user_name:
                // A logged-in user's tap on the name does nothing.
                if (UserInfo.getUserId(getContext()) == 0) {
                    Intent intent1 = new Intent(getActivity(), Login.class);
                    startActivity(intent1);
                }

                break;
            case R.id.tv_vip_text:
                // intent1 and bundle are declared at switch scope here, so later cases reuse the
                // bundle name and assign it before use.
                Intent intent1 = new Intent(mContext, MainActivity.class);
                Bundle bundle = new Bundle();
                // Reopens MainActivity with select set to 2 through mContext from BaseFragment.
                bundle.putInt("select", 2);
                intent1.putExtras(bundle);
                mContext.startActivity(intent1);
                break;
            case R.id.tv_setting:
                // Settings and tv_mine_info both lead to BasicInfo for a logged-in user.
                if (UserInfo.getUserId(getContext()) == 0) {
                    Toast.makeText(getContext(), "请先登录!", Toast.LENGTH_SHORT).show();
                    intent = new Intent(getActivity(), Login.class);
                } else {
                    intent.setClass(getActivity(), BasicInfo.class);
                }
                startActivity(intent);
                break;
            case R.id.ll_quit:
                // Logging out wipes every key in the user_info preferences; commit writes
                // synchronously, so the clear is finished before Login starts.
                SharedPreferences.Editor editor = getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE).edit();
                editor.clear();
                editor.commit();
                intent.setClass(getActivity(), Login.class);
                startActivity(intent);
                break;
            // ll_auction opens MineSale with no type extra, while the next three rows pass type 0,
            // 1 and 2.
            case R.id.ll_auction:
                intent.setClass(getActivity(), MineSale.class);
                startActivity(intent);
                break;
            case R.id.ll_carry_on:
                intent.setClass(getActivity(), MineSale.class);
                bundle = new Bundle();
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_finish:
                intent.setClass(getActivity(), MineSale.class);
                bundle = new Bundle();
                bundle.putInt("type", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_end:
                intent.setClass(getActivity(), MineSale.class);
                bundle = new Bundle();
                bundle.putInt("type", 2);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_mine_lucky:
                intent.setClass(getActivity(), LuckyOrders.class);
                startActivity(intent);
                break;
            case R.id.tv_mine_sell:
                intent.setClass(getActivity(), Sell.class);
                startActivity(intent);
                break;
            // Passes the cached bean count from the last profile load, or 0 if none has succeeded.
            case R.id.tv_mine_beans:
                intent.setClass(getActivity(), MyBeans.class);
                bundle = new Bundle();
                bundle.putInt("beans_number", beans);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_mine_card:
                intent.setClass(getActivity(), MineCard.class);
                startActivity(intent);
                break;
            case R.id.tv_mine_team:
                intent.setClass(getActivity(), Team.class);
                startActivity(intent);
                break;
            case R.id.tv_mine_code:
                intent.setClass(getActivity(), H5DataActivity.class);
                // This case has no login check, so a logged-out tap builds a URL ending in
                // user_id=0.
                intent.putExtra("url", Domain.CodeUrl + "user_id=" + UserInfo.getUserId(getContext()));
                intent.putExtra("type", 6);
                startActivity(intent);
                break;
            case R.id.tv_mine_seller:
                // Seller and info pages need an account, and both send logged-out users to Login
                // with a toast.
                if (UserInfo.getUserId(getContext()) == 0) {
                    Toast.makeText(getContext(), "请先登录!", Toast.LENGTH_SHORT).show();
                    intent = new Intent(getActivity(), Login.class);
                } else {
                    intent.setClass(getActivity(), MineBusiness.class);
                }
                startActivity(intent);
                break;
            case R.id.tv_mine_info:
                if (UserInfo.getUserId(getContext()) == 0) {
                    Toast.makeText(getContext(), "请先登录!", Toast.LENGTH_SHORT).show();
                    intent = new Intent(getActivity(), Login.class);
                } else {
                    intent.setClass(getActivity(), BasicInfo.class);
                }
                startActivity(intent);
                break;
            default:
                break;
        }


    }

    /**
     * Handles the avatar picker's result, and any other result code is ignored without a message.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // The toast is shown only when the picker returns its items code without data or with
            // a request code other than 100.
            if (data != null && requestCode == 100) {
                // The selection limit of 1 means only the first item is used.
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Shows the picked file right away at 70 × 70 before the upload finishes.
                imagePicker.getImageLoader().displayImage(getActivity(), images.get(0).path, imgFace, 70, 70);   //显示选中的图片
                File file = new File(images.get(0).path);
                // The file is sent under the form field name image, with the file's own name.
                RequestBody requset = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Part part = MultipartBody.Part.createFormData("image", file.getName(), requset);
                uploadPhoto(UserInfo.getUserId(getActivity()), part);
            } else {
                ToastUtil.showToast(getActivity(), "没有数据");
            }
        }
    }

    /**
     * Uploads the image and, on status 1, passes the server's result string to submitTouXiang as
     * the new avatar value.
     */
    private void uploadPhoto(final int user_id, MultipartBody.Part file) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.upImage(user_id, file);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("status") == 1) {
                        // The upload only stores the file, and this second request sets it as the
                        // user's avatar.
                        submitTouXiang(user_id, obj.getString("result"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed upload gives no feedback, and the preview set in onActivityResult stays on
            // screen.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * Saves the uploaded path as the avatar, and on success calls netWork so the page reloads the
     * profile from the server.
     */
    private void submitTouXiang(int user_id, String file) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.submitTouXiang(user_id, file);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("status") == 1) {
                        netWork();
                    } else {
                        // Any status other than 1 shows the server's msg text as a toast.
                        ToastUtil.showToast(getActivity(), obj.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls all bound view fields so a late network callback cannot reach views from the
        // destroyed layout through them.
        ButterKnife.unbind(this);
    }
}
