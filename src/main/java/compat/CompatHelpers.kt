/*
 * Groups stateless helpers used across the app. These cover resource loading with a themed
 * color-state-list cache, calendar copying, view ancestry, trace-tag checks through reflection,
 * argument checks, collection-to-array copying, and saving and restoring coroutine thread context.
 * The coroutine helpers work as a pair: updateThreadContext returns a state, restoreThreadContext
 * receives it later, and runWithThreadContext brackets a block between them in try/finally. The
 * only shared mutable state is the trace tag and reflected method, which isTraceEnabled fills on
 * first use.
 */
package compat

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.os.Trace
import android.util.Log
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import androidx.appcompat.widget.ResourceManagerInternal
import coroutines.Continuation
import coroutines.CoroutineContext
import functions.Function2
import intrinsics.CoroutineSingletons
import kotlinx.coroutines.internal.Symbol
import kotlinx.coroutines.internal.ThreadState
import probes.DebugProbes
import rescompat.CachedColorStateList
import rescompat.ColorStateListApi
import rescompat.ColorStateListCache
import rescompat.ColorStateListInflater
import rescompat.ThemedResourcesKey
import scope.ScopeCoroutine
import app.cast.FoldOperation
import util.AppUtils
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.Calendar
import java.util.Locale
import java.lang.reflect.Array as ReflectArray

object CompatHelpers {

    /**
     * Filled by isTraceEnabled. A null isTagEnabledMethod means the reflective lookup has not yet
     * run.
     */
    var traceTagApp: Long = 0
    var isTagEnabledMethod: Method? = null
    /**
     * Sentinel returned by updateThreadContext when there is nothing to install;
     * restoreThreadContext compares against it by identity.
     */
    val NO_THREAD_ELEMENTS = Symbol("NO_THREAD_ELEMENTS")
    /**
     * A single shared zero-length array, returned for every empty result of the one-argument
     * collectionToArray.
     */
    val EMPTY = arrayOfNulls<Any>(0)
    val RESUME_TOKEN = Symbol("RESUME_TOKEN")

    /**
     * Returns the numbers from minNumber to maxNumber as two-digit zero-padded strings,
     * eg, "01". The values are inclusive at both ends.
     */
    fun zeroPaddedNumbers(
        minNumber: Int, maxNumber: Int, ): Array<String> {
        var i: Int
        // Both ends are inclusive, e.g. zeroPaddedNumbers(1, 3) gives ["01", "02", "03"]. Equal bounds give one
        // entry, and maxNumber = minNumber - 1 gives an empty array. "%02d" only sets a minimum
        // width, so 100 stays "100".
        val out = Array(maxNumber - minNumber + 1) {""}
        i = minNumber
        while (i <= maxNumber) {
            out[i - minNumber] = String.format("%02d", i)
            ++i
        }
        return out
    }

    /**
     * Returns a copy of the given calendar for the given locale,
     * or a new calendar if none is given.
     */
    fun copyCalendar(
        cal: Calendar?, locale: Locale?
    ): Calendar {
        if (cal == null) {
            return Calendar.getInstance(locale)
        }
        // Only the instant is carried over. The time zone and other settings come from
        // Calendar.getInstance(locale), not from cal.
        val timeInMillis = cal.timeInMillis
        val updated = Calendar.getInstance(locale)
        updated.setTimeInMillis(timeInMillis)
        return updated
    }

    /**
     * Loads a color state list, taking it from the themed cache when the
     * configuration and theme still match.
     */
    fun getColorStateList(context: Context, id: Int): ColorStateList? {
        val resources = context.resources
        val theme = context.theme
        val key = ThemedResourcesKey(resources, theme)
        var result: ColorStateList? = null
        // A cached entry is used only if the configuration is equal and the theme hash matches,
        // where 0 stands for no theme. A stale entry is removed, so the next call reloads it.
        synchronized(ColorStateListCache.lock) {
            val array = ColorStateListCache.caches.get(key) as SparseArray<*>?
            if (array != null && array.size() > 0) {
                val entry = array.get(id) as CachedColorStateList?
                if (entry != null) {
                    if (entry.configuration.equals(resources.configuration) &&
                        (theme == null && entry.themeHash == 0 || theme != null && entry.themeHash == theme.hashCode())
                    ) {
                        result = entry.value
                    } else {
                        array.remove(id)
                    }
                }
            }
        }
        if (result == null) {
            // The TypedValue kept in tempTypedValue is reused and is created and stored only on
            // first use, so repeated loads avoid allocating.
            val tempTypedValue = ColorStateListCache.tempTypedValue
            var value = tempTypedValue.get()
            if (value == null) {
                value = TypedValue()
                tempTypedValue.set(value)
            }
            resources.getValue(id, value, true)
            var list: ColorStateList? = null
            // Plain color values are not inflated from XML
            if (value.type < TypedValue.TYPE_FIRST_COLOR_INT || value.type > TypedValue.TYPE_LAST_COLOR_INT) {
                val xml = resources.getXml(id)
                try {
                    list = ColorStateListInflater.createFromXml(resources, xml, theme)
                } catch (e: Exception) {
                    Log.w("ResourcesCompat", "Failed to inflate ColorStateList, leaving it to the framework", e)
                }
            }
            // Only lists inflated here are added to the cache. Plain colors and failed inflations
            // are resolved by ColorStateListApi on every call.
            if (list != null) {
                ColorStateListCache.add(key, id, list, theme)
                result = list
            } else {
                result = ColorStateListApi.getColorStateList(resources, id, theme)
            }
        }
        return result
    }

    fun getDrawable(context: Context, id: Int): Drawable? {
        // Delegates to AppCompat's ResourceManagerInternal, which handles its own caching and
        // tinting.
        return ResourceManagerInternal.get().getDrawable(context, id)
    }

    /**
     * Walks up from view while each parent is a View, so the walk stops at the root. Returns true
     * when group is reached, including when view is group itself. A null view gives false.
     */
    fun isDescendant(group : ViewGroup, view: View?): Boolean {
        var view = view
        while (view != null) {
            if (view === group) {
                return true
            }
            val parent = view.parent
            view = if (parent is View) parent else null
        }
        return false
    }

    /**
     * While no method is cached, Trace.isEnabled() is tried first. Missing-class and
     * missing-method errors are swallowed, and the code falls back to reading TRACE_TAG_APP and
     * isTagEnabled by reflection. Once the method is cached, the first attempt is skipped on later
     * calls.
     */
    fun isTraceEnabled(): Boolean {
        try {
            if (isTagEnabledMethod == null) {
                return Trace.isEnabled()
            }
        } catch (exception: NoSuchMethodError) {
            // swallow
        } catch (exception: NoClassDefFoundError) {
            // swallow
        }

        try {
            if (isTagEnabledMethod == null) {
                val traceClass = Trace::class.java
                val traceTagAppField = traceClass.getField("TRACE_TAG_APP")
                // The tag value and the method are looked up once and kept in traceTagApp and isTagEnabledMethod for later
                // calls.
                traceTagApp = traceTagAppField.getLong(null)
                isTagEnabledMethod = traceClass.getMethod(
                    "isTagEnabled",
                    Long::class.javaPrimitiveType
                )
            }
            return isTagEnabledMethod!!.invoke(null, traceTagApp) as Boolean
        } catch (e: Exception) {
            // Failures inside isTagEnabled are rethrown: RuntimeExceptions as they are, other
            // causes wrapped. Lookup failures are only logged at verbose level and give false.
            if (e is InvocationTargetException) {
                val cause = e.cause
                if (cause is RuntimeException) {
                    throw cause
                } else {
                    throw RuntimeException(cause)
                }
            }
            Log.v("Trace", "Unable to call isTagEnabled via reflection", e)
        }
        return false
    }

    fun onCreateInputConnection(view: View, info: EditorInfo, connection: InputConnection?) {
        if (connection != null && info.hintText == null) {
            // Walks up the view parents without using them
            var parent: ViewParent? = view.parent
            while (parent is View) {
                parent = parent.parent
            }
        }
    }

    /** Whether an HTTP request with the given method may carry a body. */
    fun permitsRequestBody(method: String): Boolean {
        // The comparison is exact and case-sensitive, so "POST" or even "get" returns true, while
        // "GET" and "HEAD" return false.
        return method != "GET" && method != "HEAD"
    }

    /** Restores the thread context state returned by [updateThreadContext]. */
    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {
        // NO_THREAD_ELEMENTS is the sentinel updateThreadContext returns when the context has no elements to install, so there is
        // nothing to restore.
        if (oldState === NO_THREAD_ELEMENTS) return
        if (oldState is ThreadState) {
            if (oldState.elements.size - 1 >= 0) {
                throw NullPointerException()
            }
            return
        }
        val element = context.fold(null, FoldOperation.findOne)
            ?: throw NullPointerException("null cannot be cast to non-null type kotlinx.coroutines.ThreadContextElement<kotlin.Any?>")
        AppUtils.requireRestorable(element)
        throw NullPointerException()
    }

    fun threadContextElements(context: CoroutineContext): Any {
        // Folds from 0, so a context with no matching elements counts as 0, which updateThreadContext maps to NO_THREAD_ELEMENTS.
        return context.fold(0, FoldOperation.countAll)
    }

    /**
     * The result is sized from collection.size, but the method tolerates an iterator that yields a
     * different count. Too few elements are trimmed with copyOf(i). Too many grow the array by
     * about 1.5x; for example, i = 4 gives (12 + 1) ushr 1 = 6.
     */
    fun collectionToArray(collection: Collection<*>): Array<Any?> {
        val size = collection.size
        // Every empty result shares the single zero-length array EMPTY.
        if (size == 0) return EMPTY
        val iterator = collection.iterator()
        if (!iterator.hasNext()) return EMPTY
        var result = arrayOfNulls<Any>(size)
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                // check if there are more elements
                if (!iterator.hasNext()) return result
                var newSize = ((i * 3) + 1) ushr 1
                // newSize <= i only when i * 3 overflows Int. Growth is then capped at
                // Int.MAX_VALUE - 2, and OutOfMemoryError is thrown if the array is already that
                // large.
                if (newSize <= i) {
                    // overflow
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                return result.copyOf(i)
            }
        }
    }

    /**
     * Fills the caller's array when it is large enough and otherwise allocates one of the
     * collection's size. When the caller's array has spare room, a null is written right after the
     * last element to mark the end. For example, 2 elements in a 4-slot array leave slot 2 null.
     */
    fun collectionToArray(collection: Collection<*>, array: Array<Any?>): Array<Any?> {
        val size = collection.size
        if (size == 0) {
            if (array.isNotEmpty()) array[0] = null // terminate, if can
            return array
        }
        val iterator = collection.iterator()
        if (!iterator.hasNext()) {
            if (array.isNotEmpty()) array[0] = null // terminate, if can
            return array
        }
        @Suppress("UNCHECKED_CAST")
        var result = (if (size <= array.size) array else ReflectArray.newInstance(array.javaClass.componentType!!, size))
                as Array<Any?>
        var i = 0
        while (true) {
            result[i++] = iterator.next()
            if (i >= result.size) {
                // check if there are more elements
                if (!iterator.hasNext()) return result
                var newSize = ((i * 3) + 1) ushr 1
                if (newSize <= i) {
                    // overflow
                    if (i >= Int.MAX_VALUE - 2) throw OutOfMemoryError()
                    newSize = Int.MAX_VALUE - 2
                }
                result = result.copyOf(newSize)
            } else if (!iterator.hasNext()) {
                if (result !== array) return result.copyOf(i)
                array[i] = null // terminate, if can
                return array
            }
        }
    }

    /**
     * A null oldState is replaced by the element count from threadContextElements. A count of 0
     * returns the sentinel. A nonzero count folds the context into a fresh ThreadState holding
     * that many slots.
     */
    fun updateThreadContext(context: CoroutineContext, oldState: Any?): Any? {
        var oldState = oldState
        if (oldState == null) oldState = threadContextElements(context)
        if (oldState === 0) return NO_THREAD_ELEMENTS
        if (oldState !is Int) {
            AppUtils.requireUpdatable(oldState)
            throw NullPointerException()
        }
        return context.fold(ThreadState(context, oldState), FoldOperation.updateState)
    }

    /** Runs the block with the thread context of the given context and restores it afterwards. */
    fun runWithThreadContext(
        context: CoroutineContext,
        receiver: Any?,
        countOrElement: Any?,
        block: Function2<Any?, Any?, Any?>,
        completion: Continuation<Any?>
    ): Any? {
        // countOrElement is passed as the old state, so null means "count the elements".
        // restoreThreadContext runs in finally, even when the block throws.
        val oldValue = updateThreadContext(context, countOrElement)
        val result = try {
            block.invoke(receiver, ScopeCoroutine(completion, context))
        } finally {
            restoreThreadContext(context, oldValue)
        }
        // A suspended result is reported to DebugProbes with the original completion, not with the
        // ScopeCoroutine wrapper.
        if (result === CoroutineSingletons.COROUTINE_SUSPENDED) {
            DebugProbes.probeCoroutineSuspended(completion)
        }
        return result
    }

    /**
     * Throws IllegalArgumentException when value is false. The message may be null.
     */
    fun checkArgument(value: Boolean, message: String?) {
        if (!value) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * Throws IllegalArgumentException with no message for any negative x; zero passes.
     */
    fun checkArgumentNonnegative(x: Int) {
        if (x < 0) {
            throw IllegalArgumentException()
        }
    }

    /**
     * Throws NullPointerException carrying the given message when reference is null.
     */
    fun checkNotNull(reference: Any?, message: String?) {
        if (reference == null) {
            throw NullPointerException(message)
        }
    }

    /**
     * Codes 1–18 and 20–23 have names; 19 and any other value give "Unknown".
     */
    fun tokenName(token: Int): String = when (token) {
        1 -> "error"
        2 -> "int"
        3 -> "float"
        4 -> "string"
        5 -> "iso8601"
        6 -> "true"
        7 -> "false"
        8 -> "null"
        9 -> "new"
        10 -> "("
        11 -> ")"
        12 -> "{"
        13 -> "}"
        14 -> "["
        15 -> "]"
        16 -> ","
        17 -> ":"
        18 -> "ident"
        20 -> "EOF"
        21 -> "Set"
        22 -> "TreeSet"
        23 -> "undefined"
        else -> "Unknown"
    }
}
