/*
 * CallbackAdapter implements several listener and callback interfaces and forwards each callback
 * to a static helper. It casts its single stored target to whatever type that callback needs. Most
 * overrides are one-line forwards. onFileReady does the real work: it parses a binary rule file
 * into named tensors, renames them through RuleModel.tagMapping and builds a RuleModel. With that
 * model it then starts loading the rule file of every ModelSpec in the target list. The target
 * must match the callback that is actually invoked, or the cast throws ClassCastException.
 */
package ads.util

import android.view.View
import androidx.work.e_2
import app.ads.StringUtils
import app.error.CrashReporter
import app.dispatch3.CharsetHolder
import collection.SortUtils
import com.applovin.sdk.AppLovinSdk
import com.applovin.sdk.AppLovinSdkConfiguration
import com.applovin.shadow.okhttp3.Call
import com.applovin.shadow.okhttp3.EventListener
import com.applovin.shadow.okhttp3.internal.Util
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.ironsource.adapters.applovin.AppLovinAdapter
import com.tapjoy.TJTaskHandler
import com.tapjoy.a0_2
import com.tapjoy.internal.p1_2
import com.vungle.ads.internal.ui.l_2
import com.vungle.ads.internal.ui.view.m_2
import insets.InsetsListener
import insets.WindowInsetsData
import rulefiles.FileCallback
import rulefiles.FileDownloadTask
import rulemodel.ModelManager
import rulemodel.ModelSpec
import rulemodel.RuleModel
import rulemodel.Tensor
import setup.SetupResult
import setup.SetupState
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayList
import java.util.HashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * target is untyped and every override casts it, so one instance only works for the callbacks
 * whose expected type matches the object it was built with.
 */
class CallbackAdapter(val target: Any?) : TJTaskHandler<Any?>, InsetsListener, FileCallback, com.vungle.ads.internal.ui.view.b_2, EventListener.Factory, SuccessContinuation<Any?, Any?>, AppLovinSdk.SdkInitializationListener {

    override fun onSdkInitialized(configuration: AppLovinSdkConfiguration) {
        AppLovinAdapter.b(this.target as AppLovinAdapter, configuration)
    }

    override fun onComplete(success: Any?) {
        p1_2.a(this.target as a0_2, success as Boolean?)
    }

    override fun then(result: Any?): Task<Any?> {
        // The cast only checks the type of result and its value is otherwise ignored; the returned
        // task is always already complete, holding target as SetupResult.
        result as SetupState?
        return Tasks.forResult<Any?>(this.target as SetupResult?)
    }

    override fun onFileReady(file: File) {
        // Here target must be a list of ModelSpec entries; it is only walked after a model has
        // been built successfully.
        val ruleFiles = this.target as ArrayList<*>
        val instance = RuleModel.tagMapping
        var tagToRuleId: HashMap<String, Tensor>? = null
        // If the reporter flags ModelManager as crashing, parsing is skipped, tagToRuleId stays
        // null and nothing further is loaded.
        if (!CrashReporter.isCrashing(ModelManager::class.java)) {
            try {
                val bytes = FileInputStream(file).use { f ->
                    val size = f.available()
                    val dataStream = DataInputStream(f)
                    val buffer = ByteArray(size)
                    dataStream.readFully(buffer)
                    buffer
                }
                val fileSize = bytes.size
                if (fileSize >= 4) {
                    // little-endian length of the JSON header, then the header, then the float data
                    val header = ByteBuffer.wrap(bytes, 0, 4)
                    header.order(ByteOrder.LITTLE_ENDIAN)
                    // The first 4 bytes give the JSON length. For example, 20 means the JSON
                    // occupies bytes 4 to 23 and float data starts at offset 24.
                    val jsonStringLength = header.int
                    var currentPosition = jsonStringLength + 4
                    // A file shorter than its declared header produces no rules at all.
                    if (fileSize >= currentPosition) {
                        val jsonString = String(bytes, 4, jsonStringLength, CharsetHolder.charset)
                        val ruleMetadata = JSONObject(jsonString)
                        val tags: JSONArray? = ruleMetadata.names()
                        // names() returns null for an empty JSON object; the resulting
                        // NullPointerException is caught below, so no rules are produced.
                        val tagCount = tags!!.length()

                        val tagsArray = arrayOfNulls<String>(tagCount)
                        for (i in 0 until tagCount) {
                            tagsArray[i] = tags.getString(i)
                        }
                        // Sorting fixes the order in which float blocks are consumed. The data for
                        // tag "a" must precede that of tag "b" in the file, regardless of the
                        // order of the JSON keys.
                        SortUtils.sort(tagsArray)
                        val parsed = HashMap<String, Tensor>()
                        var complete = true
                        var tagsIndex = 0
                        while (tagsIndex < tagCount) {
                            // The index advances before the null check, so a null entry is skipped
                            // without looping forever.
                            val tag = tagsArray[tagsIndex++] ?: continue
                            var numElements = 1
                            val shapeArray = ruleMetadata.getJSONArray(tag)
                            val dimensionsLength = shapeArray.length()
                            val shape = IntArray(dimensionsLength)
                            for (i in 0 until dimensionsLength) {
                                shape[i] = shapeArray.getInt(i)
                                // A shape of [3, 4] gives 12 elements, which is 48 bytes of
                                // little-endian floats.
                                numElements *= shape[i]
                            }

                            val sizeInBytes = numElements * 4
                            val end = currentPosition + sizeInBytes
                            // One tensor running past the end of the file discards the entire
                            // parse, not just that tag.
                            if (end > fileSize) {
                                complete = false
                                break
                            }
                            val tensorBuffer = ByteBuffer.wrap(bytes, currentPosition, sizeInBytes)
                            tensorBuffer.order(ByteOrder.LITTLE_ENDIAN)
                            val rules = Tensor(shape)
                            // Copies exactly numElements floats into the tensor built from the
                            // same shape.
                            tensorBuffer.asFloatBuffer().get(rules.data, 0, numElements)
                            parsed[tag] = rules
                            currentPosition = end
                        }
                        if (complete) {
                            tagToRuleId = parsed
                        }
                    }
                }
            } catch (e: Exception) {
                // an unreadable rule file yields no rules
            } catch (x: Throwable) {
                // Throwables that are not Exceptions, such as Errors, are reported against
                // ModelManager instead of being silently dropped.
                CrashReporter.report(ModelManager::class.java, x)
            }
        }

        var mapped: HashMap<String?, Tensor>? = null
        if (tagToRuleId != null) {
            val converted = HashMap<String?, Tensor>()
            // A failure to read the mapping leaves it null, and then no converted map is produced.
            val mapping: Map<*, *>? = if (!CrashReporter.isCrashing(RuleModel::class.java)) {
                try {
                    RuleModel.tagMapping
                } catch (x: Throwable) {
                    CrashReporter.report(RuleModel::class.java, x)
                    null
                }
            } else {
                null
            }
            var complete = mapping != null
            for ((tag, rules) in tagToRuleId) {
                if (mapping == null) break
                var key: String? = tag
                // Tags absent from the mapping keep their own name. A tag mapped to null aborts
                // the whole conversion, and the partial map is never used.
                if (mapping.containsKey(tag)) {
                    key = mapping[tag] as String?
                    if (key == null) {
                        complete = false
                        break
                    }
                }
                converted[key] = rules
            }
            if (complete) {
                mapped = converted
            }
        }

        val model: RuleModel? = if (mapped != null) {
            try {
                // If constructing the model throws, no specs are loaded.
                RuleModel(mapped)
            } catch (e: Exception) {
                null
            }
        } else {
            null
        }

        if (model != null) {
            for (item in ruleFiles) {
                val spec = item as ModelSpec
                val builder = StringBuilder().append(spec.name).append('_')
                val fname = StringUtils.join(spec.version, "_rule", builder)
                // One callback object is built per spec, carrying that spec and the shared model;
                // it is used on both paths below.
                val onMLModelLoadCallback = e_2(26, spec, model)
                val filePath = File(ModelManager.getRulesDirectory(), fname)
                val url = spec.url
                // The file is downloaded only when a URL exists and the file is not already on
                // disk. Otherwise the callback is invoked immediately with the local path, even if
                // that file does not exist.
                if (url != null && !filePath.exists()) {
                    FileDownloadTask(url, filePath, onMLModelLoadCallback).execute()
                    continue
                }
                onMLModelLoadCallback.a(filePath)
            }
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsData): WindowInsetsData {
        return l_2.a(this.target as l_2, view, insets)
    }

    override fun a(f: Float, f4: Float) {
        m_2.a(this.target as m_2, f, f4)
    }

    override fun create(call: Call): EventListener {
        return Util.a(this.target as EventListener, call)
    }
}
