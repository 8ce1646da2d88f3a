package org.weltedex.gamehack.ti;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.game.master.R;

public class ImageTextView extends LinearLayout implements View.OnClickListener {

    private ImageView icon;

    private TextView nameView;

    private String url;

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ImageTextView(Context context) {
        super(context);
    }

    public ImageView getImageView() {
        return icon;
    }

    public TextView getTextView() {
        return nameView;
    }

    @Override
    public void onClick(View v) {
        if (URLUtil.isNetworkUrl(url) && v == this) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            getContext().startActivity(intent);
        }
    }

    @Override
    protected void onFinishInflate() {
        icon = (ImageView) findViewById(R.id.rec_icon);
        nameView = (TextView) findViewById(R.id.rec_name);
        setClickable(true);
        setFocusable(true);
        super.onFinishInflate();
        setOnClickListener(this);
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
