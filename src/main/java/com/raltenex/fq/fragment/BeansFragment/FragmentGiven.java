/*
 * 转赠页面: the user sends beans to another user, confirmed by an SMS code. Both button clicks go to
 * onViewClicked, which checks the inputs and then calls getSms or given. Each of these makes an
 * asynchronous Retrofit call and reads a JSON "status" from the reply. A successful SMS request
 * starts a 60-second countdown kept in timer, which onDestroyView cancels before the views are
 * unbound. A successful transfer writes the returned balance into a TextView that belongs to the
 * host activity.
 */
package com.raltenex.fq.fragment.BeansFragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.raltenex.fq.R;
import com.raltenex.fq.network.RetrofitServer;
import com.raltenex.fq.utils.ToastUtil;
import com.raltenex.fq.utils.UserInfo;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description：转赠页面
 */
public class FragmentGiven extends Fragment {
    private View view;
    @Bind(R.id.et_phone_number)
    EditText etPhoneNumber;
    @Bind(R.id.et_phone_code)
    EditText etPhoneCode;
    @Bind(R.id.et_friend_phone)
    EditText etFriendPhone;
    @Bind(R.id.et_friend_beans)
    EditText etFriendBeans;
    @Bind(R.id.tv_send)
    TextView tvSend;
    @Bind(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Replaced on each successful SMS request and kept here so onDestroyView can stop it.
     */
    private CountDownTimer timer;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_given, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind stops onTick and onFinish from touching tvSend after unbind has
        // set it to null.
        if (timer != null) timer.cancel();
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.tv_send, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                String mobile = etPhoneNumber.getText().toString().trim();
                // The value comes from toString().trim(), so whitespace-only input counts as empty
                // and shows the phone prompt instead of sending.
                if (mobile != null && !mobile.equals("") && !mobile.isEmpty()) {
                    getSms(mobile);
                } else {
                    ToastUtil.showToast(getActivity(), "请输入手机号");
                }
                break;
            case R.id.tv_confirm:
                // Only the user's own number is trimmed, while the code, friend phone and bean
                // count are sent exactly as typed.
                String mobil = etPhoneNumber.getText().toString().trim();
                String code = etPhoneCode.getText().toString();
                String friendPhone = etFriendPhone.getText().toString();
                String friendBeans = etFriendBeans.getText().toString();
                // The checks are nested in screen order, so only the first empty field produces a
                // toast; for example, a filled number with an empty code shows just the code
                // prompt.
                if (mobil != null && !mobil.isEmpty() && !mobil.equals("")){
                    if (code != null && !code.isEmpty() && !code.equals("")){
                        if (friendPhone != null && !friendPhone.equals("") && !friendPhone.isEmpty()){
                            if (friendBeans != null && !friendBeans.equals("") && !friendBeans.isEmpty()){
                                given(mobil, code, friendPhone, friendBeans);
                            }else {
                                ToastUtil.showToast(getActivity(), "请输入转赠消费豆数量");
                            }
                        }else {
                            ToastUtil.showToast(getActivity(), "请输入转赠好友手机号");
                        }
                    }else {
                        ToastUtil.showToast(getActivity(), "请输入验证码");
                    }
                }else {
                    ToastUtil.showToast(getActivity(), "请输入手机号");
                }
                break;
        }
    }

    /**
     * 获取短信验证码
     */
    private void getSms(String mobile) {
        Call<ResponseBody> call = RetrofitServer.requestSerives.sendSMS_Given(mobile);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (tvSend == null) return; // the screen was closed before the reply
                try {
                    // An error reply can have no body, and the resulting exception ends in the
                    // catch block with nothing shown to the user.
                    String s = response.body().string();
                    final JSONObject obj = new JSONObject(s);
                    // Status -1 shows the server's msg, status 1 starts the countdown, and any
                    // other status is ignored.
                    if (obj.getInt("status") == -1) {
                        ToastUtil.showToast(getActivity(), obj.getString("msg"));
                    }
                    if (obj.getInt("status") == 1) {
                        // The countdown runs 60000 ms with a 1000 ms tick; integer division turns
                        // 45800 ms remaining into the label "45秒".
                        timer = new CountDownTimer(60000, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                tvSend.setTextColor(Color.parseColor("#656565"));
                                tvSend.setBackground(getResources().getDrawable(R.drawable.bg_border2));
                                tvSend.setPadding(30, 8, 30, 8);
                                // Disabling the button on every tick prevents another SMS request
                                // until onFinish runs.
                                tvSend.setEnabled(false);
                                tvSend.setText(millisUntilFinished / 1000 + "秒");
                            }

                            @Override
                            public void onFinish() {
                                // Restores the enabled look and the "发送" label once the minute is
                                // over.
                                tvSend.setTextColor(Color.parseColor("#ffffff"));
                                tvSend.setBackground(getResources().getDrawable(R.drawable.bg_sell));
                                tvSend.setEnabled(true);
                                tvSend.setText("发送");
                                tvSend.setTextSize(9);
                            }
                        }.start();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure shows nothing and leaves the button as it was.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }

    /**
     * 执行转赠方法
     */
    private void given(String mobile, String code, String to, String num) {
        // Passes the stored user id, the friend's phone, the amount, then the own phone and code,
        // an order that differs from this method's parameters.
        Call<ResponseBody> call = RetrofitServer.requestSerives.givenBeans(UserInfo.getUserId(getActivity()), to, num,
                mobile, code);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    String s = response.body().string();
                    JSONObject obj = new JSONObject(s);
                    if (obj.getInt("status") == 1) {
                        ToastUtil.showToast(getActivity(), "转赠成功");
                        // The new balance in "result" is written into tv_beans_number, which is
                        // looked up in the host activity rather than in this fragment's view.
                        TextView beans = getActivity().findViewById(R.id.tv_beans_number);
                        beans.setText(obj.getString("result"));
                    } else {
                        ToastUtil.showToast(getActivity(), obj.getString("msg"));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // As with the SMS call, a failed transfer request gives no feedback.
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {

            }
        });
    }
}
