/*
 * Static shortcuts that get Glide's request manager for a view, context, fragment or activity and
 * cast it to GlideRequests. The cast succeeds only when Glide is configured to create
 * GlideRequests.
 */
package app.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.iss.app.IssActivity;

public final class GlideWith{

    public static GlideRequests withView(View view){
        return (app.glide.GlideRequests)com.bumptech.glide.Glide.with(view);
    }

    public static GlideRequests withContext(Context context){
        return (app.glide.GlideRequests)com.bumptech.glide.Glide.with(context);
    }

    public static GlideRequests withFragment(Fragment fragment){
        return (app.glide.GlideRequests)com.bumptech.glide.Glide.with(fragment);
    }

    public static GlideRequests withActivity(IssActivity activity){
        return (app.glide.GlideRequests)com.bumptech.glide.Glide.with(activity);
    }

}
