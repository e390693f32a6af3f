// Stand-in for the view properties that the kotlin-android-extensions compiler plugin generates
// for the layout activity_update_version (the plugin has no Maven build): each finds its view by id.
package kotlinx.android.synthetic.main.activity_update_version

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import com.uc56.ucexpress.R

val Activity.updataVersionList: RecyclerView get() = findViewById(R.id.updataVersionList)
val Activity.linear_note: View get() = findViewById(R.id.linear_note)
