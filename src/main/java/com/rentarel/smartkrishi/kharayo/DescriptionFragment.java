/*
 * Keeps the HTML in the arguments bundle set by newInstance and renders it into a WebView when the
 * view is created. Because the content is in the arguments, it survives when the system recreates
 * the fragment.
 */
package com.rentarel.smartkrishi.kharayo;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.rentarel.smartkrishi.R;

/**
 * One tab of the kharayo page: its HTML description in a web view.
 */
public class DescriptionFragment extends Fragment {

    public static DescriptionFragment newInstance(String html) {
        DescriptionFragment fragment = new DescriptionFragment();
        Bundle args = new Bundle();
        args.putString("html", html);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_description, container, false);
        WebView webView = (WebView) rootView.findViewById(R.id.wv);
        // getArguments is set only through newInstance, so creating the fragment any other way
        // leaves it null here. A null base URL loads the page as about:blank, so relative links
        // and images do not resolve against any site.
        webView.loadDataWithBaseURL(null, getArguments().getString("html"), "text/html", "utf-8", null);
        return rootView;
    }
}
