/*
 * Shows one help item taken from the fragment's arguments rather than from a constructor
 * parameter.
 */
package cn.vallevio.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.vallevio.R;
import cn.vallevio.domain.HelpInfo;

/**
 * 帮助页中的一个条目：标题和内容
 */
public class HelpFragment extends Fragment {

    private static final String HELP_INFO = "helpInfo";

    public static HelpFragment newInstance(HelpInfo helpInfo) {
        HelpFragment fragment = new HelpFragment();
        Bundle args = new Bundle();
        // Arguments survive the system recreating the fragment, so the item is still there after a
        // configuration change.
        args.putSerializable(HELP_INFO, helpInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_help, container, false);
        // The fragment must be created through newInstance, because getArguments is null
        // otherwise. String concatenation turns a null title or content into the text null.
        HelpInfo helpInfo = (HelpInfo) getArguments().getSerializable(HELP_INFO);
        ((TextView) view.findViewById(R.id.tv_title)).setText("" + helpInfo.getNoticeTitle());
        ((TextView) view.findViewById(R.id.tv_content)).setText("" + helpInfo.getNoticeContent());
        return view;
    }
}
