/*
 * Runs a set of startup tasks in dependency order, splitting them between the main thread and
 * executors. Builder keeps only the tasks whose annotated process matches the current one. It
 * counts the background tasks the main thread must wait for and passes that shared AtomicInteger
 * to the manager. start() topologically sorts the tasks, builds a StartupSortStore and hands each
 * task to the lazily created dispatcher. Cached results skip execution. await() then blocks the
 * main thread on a latch sized by that count, bounded by config.timeoutMs. start() must come
 * before await(), and it may run only once.
 */
package com.lorretec

import android.app.ActivityManager
import android.content.Context
import android.os.Looper
import android.os.Process
import android.util.Log
import androidx.core.os.TraceCompat
import java.util.ArrayDeque
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * @Description 启动管理者
 */
class StartupManager private constructor(
    @JvmField val context: Context, //Context
    @JvmField val startupList: List<StartupInitializer<*>>, //启动任务列表
    @JvmField val waitCount: AtomicInteger, //需要等法的任务数量
    @JvmField val config: RegistryConfig //配置
) {
    /*************************延迟初始化分发器********************************/
    private val dispatcherLazy =
        lazy { //延迟加载
            // Created on the first access inside start() and reused by every dispatch call after
            // that.
            ResultFactory(this)
                .invoke()
        }
    /**
     * Stays null until start() runs; await() and the repeat-start check both rely on that.
     */
    @JvmField var latch: CountDownLatch? = null //初始化计数器

    /**
     * Runs at construction, so building a manager already replaces the registry config and the
     * global log level, even if start() is never called.
     */
    init {
        //初始化服务仓储库，设置config
        ServiceRegistry.getInstance().setConfig(config)
        //初始化日志输出等级
        StartupLogger.level = config.level
    }

    /**
     * 锁定主线程
     * 当 waitCount > 0 时,申请锁定主线程
     * 当 waitCount <= 0 时,就算申请锁定主线程,也不会阻塞
     *
     * Lock the cur thread until the task finished or timeout.
     */

    fun await() {
        // Without start() there is no latch to wait on.
        if (this.latch == null) {
            throw AppException("must be call start method before call await method.")
        }
        // Read before waiting, so the decision to close the trace section reflects the count when
        // waiting began.
        val startWaitCount = waitCount.get() //记录等法的任务数
        latch?.run {
            try {
                // Returns once the latch reaches zero or timeoutMs passes. A timeout is not
                // reported, and an interrupt is only printed, so callers continue either way.
                await(config.timeoutMs, TimeUnit.MILLISECONDS)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }
        }
        //需要等法的任务数大于0，则说明主线程有任务，就打印跟踪日志
        if (startWaitCount > 0) {
            StartupCostTimes.mainEndTime = System.nanoTime()
            TraceCompat.endSection()
        }
    }

    /**
     * Start execute all tasks.
     *
     * @return StartupManager
     */
    fun start(): StartupManager {   // 用户调用入口， 只允许在主线程调用
        // Main-thread tasks run inline below, so this thread must be the main one.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            throw AppException("start method must be call in MainThread.")
        }
        if (latch != null) {
            throw AppException("start method repeated call.")
        }
        // The latch is sized to the count of background tasks that must finish before await()
        // returns.
        latch = CountDownLatch(waitCount.get()) //初始化计数器

        //1。当startupList为空，则不进行任何操作
        if (startupList.isEmpty()) {
            if (StartupLogger.level >= LogLevel.ERROR) {
                StartupLogger.log(Log.ERROR, "StartupTrack", "startupList is empty in the current process.")
            }
        } else {
            //初始化任务
            TraceCompat.beginSection(StartupManager::class.java.simpleName)
            StartupCostTimes.mainStartTime = System.nanoTime()
            //2。存在任务，则将任务打包成依赖排序存储
            TraceCompat.beginSection("TopologySort")
            // Kahn's algorithm: in-degree is each task's dependency count, and children maps a
            // dependency key to the tasks waiting on it. For example, A has no deps, B needs A,
            // and C needs A and B, giving in-degrees 0, 1 and 2. Polling A drops B to 0 and C to
            // 1; polling B drops C to 0, so the order is A, B, C.
            val mainResult = ArrayList<StartupInitializer<*>>()
            val ioResult = ArrayList<StartupInitializer<*>>()
            val sortedStartups = ArrayList<StartupInitializer<*>>()
            val startupMap = HashMap<String, StartupInitializer<*>>()
            val zeroDeque = ArrayDeque<String>()
            val startupChildrenMap = HashMap<String, MutableList<String>>()
            val inDegreeMap = HashMap<String, Int>()
            for (startup in startupList) {
                val key = BufferFactory.getUniqueKey(startup.javaClass)
                // Two instances of the same class share one key, so a duplicate is rejected.
                if (startupMap.containsKey(key)) {
                    throw AppException("$startup multiple add.")
                }
                startupMap[key] = startup
                inDegreeMap[key] = startup.dependencies()?.size ?: 0
                // 没有依赖的任务直接进入待执行队列
                if (startup.dependencies().isNullOrEmpty()) {
                    zeroDeque.offer(key)
                    continue
                }
                startup.dependencies()?.forEach { dependency ->
                    val parentKey = BufferFactory.getUniqueKey(dependency)
                    if (startupChildrenMap[parentKey] == null) {
                        startupChildrenMap[parentKey] = ArrayList()
                    }
                    startupChildrenMap[parentKey]?.add(key)
                }
            }
            while (!zeroDeque.isEmpty()) {
                zeroDeque.poll()?.let { key ->
                    startupMap[key]?.let { androidStartup ->
                        sortedStartups.add(androidStartup)
                        if (androidStartup.callCreateOnMainThread()) {
                            mainResult.add(androidStartup)
                        } else {
                            ioResult.add(androidStartup)
                        }
                    }
                    // 依赖已完成排序，子任务入度减一
                    startupChildrenMap[key]?.forEach { child ->
                        inDegreeMap[child] = inDegreeMap[child]?.minus(1) ?: 0
                        if (inDegreeMap[child] == 0) {
                            zeroDeque.offer(child)
                        }
                    }
                }
            }
            // A dependency absent from the list, or a cycle, leaves some in-degree above zero, so
            // those tasks never get queued and the counts differ.
            if (mainResult.size + ioResult.size != startupList.size) {
                throw AppException("lack of dependencies or have circle dependencies.")
            }
            val result = ArrayList<StartupInitializer<*>>()
            // Background tasks come first, so they are handed to executors before the main-thread
            // tasks run synchronously on this thread.
            result.addAll(ioResult)
            result.addAll(mainResult)
            //打印拓扑序列结果
            val sortResult = buildString {
                append("TopologySort result: ")
                append("\n")
                append("|================================================================")
                sortedStartups.forEachIndexed { index, startup ->
                    append("\n")
                    append("|         order          |    [${index + 1}] ")
                    append("\n")
                    append("|----------------------------------------------------------------")
                    append("\n")
                    append("|        Startup         |    ${startup.javaClass.simpleName}")
                    append("\n")
                    append("|----------------------------------------------------------------")
                    append("\n")
                    append("|   Dependencies size    |    ${startup.dependencies()?.size ?: 0}")
                    append("\n")
                    append("|----------------------------------------------------------------")
                    append("\n")
                    append("| callCreateOnMainThread |    ${startup.callCreateOnMainThread()}")
                    append("\n")
                    append("|----------------------------------------------------------------")
                    append("\n")
                    append("|    waitOnMainThread    |    ${startup.waitOnMainThread()}")
                    append("\n")
                    append("|================================================================")
                }
            }
            StartupLogger.print(sortResult)
            TraceCompat.endSection()
            val startupSortStore = StartupSortStore(result, startupMap, startupChildrenMap)
            //3。根据依赖单次启动书库并分发
            dispatcherLazy.value.run{
                // Reset on every start(), together with cost times left over from an earlier run.
                completedCount = AtomicInteger()
                if (StartupCostTimes.costTimesMap.isNotEmpty()) {
                    StartupCostTimes.mainEndTime = null
                    StartupCostTimes.costTimesMap.clear()
                }
                for (startup in startupSortStore.result) {
                    dispatcherLazy.value.run {//遍历执行任务
                        StartupLogger.print("${startup.javaClass.simpleName} being dispatching, onMainThread ${startup.callCreateOnMainThread()}.")
                        //判断缓存中有缓存
                        if (ServiceRegistry.getInstance().getServiceCache().containsKey(startup.javaClass)) {
                            val cacheBean = ServiceRegistry.getInstance().getServiceCache().get(startup.javaClass) //从缓存中获取数据
                            val result = cacheBean?.result
                            StartupLogger.print("${startup.javaClass.simpleName} was completed, result from cache.")
                            dispatch(startup, result, startupSortStore) // 直接对缓存任务进行分发
                        } else {
                            //分发 runable 执行
                            val runnable = StartupRunnable(dispatcherLazy.value.context, startup, startupSortStore, dispatcherLazy.value) //分发任务
                            // Main-thread tasks block here until they finish; all other tasks go
                            // to the executor their initializer provides.
                            if (startup.callCreateOnMainThread()) {
                                runnable.run()
                            } else {
                                val executor = startup.createExecutor()
                                executor.execute(runnable)
                            }
                        }
                    }
                }
            }
            //当 waitCount 小于 0 是，没有 onMainThread 的任务，那么就提前预估一次 onMainThread 的时间
            if (waitCount.get() <= 0) {
                StartupCostTimes.mainEndTime = System.nanoTime()
                TraceCompat.endSection()
            }
        }

        // Returned so that start().await() can be chained.
        return this
    }

    /******************启动管理器的Builder**************************************/
    class Builder {
        //启动工种列表
        var startups: ArrayList<StartupInitializer<*>> = ArrayList()

        //需要主线程等待的任务
        var waitCount: AtomicInteger = AtomicInteger()

        //日志输出等级
        var level: LogLevel = LogLevel.NONE

        //等待时间
        var timeoutMs: Long = 10000L

        //配置
        var config: RegistryConfig? = null

        /**
         * Returns the builder, so calls can be chained.
         */
        fun addStartup(startup: StartupInitializer<*>) = apply { startups.add(startup) }

        /**
         * 构建启动管理器
         * 创建启动管理器，最主要就是根据规则进行过滤匹配，然后进行等待队列计数
         * @return StartupManager
         */
        fun build(context: Context): StartupManager {
            //用来筛选过滤出对应进程的 Startup
            val tempStartupList = ArrayList<StartupInitializer<*>>()
            //注意：由于注解的存在，可用将任务根据注解提前分类在不同进程初始化
            //遍历startup筛选满足要求的startup
            for (startup in startups) {
                //1。筛选对应进程
                if (!isMatchProcess(context, startup.javaClass)) {
                    // Tasks for other processes are neither kept nor counted.
                    continue
                }
                //2。添加到自定义的 Startup 集合中
                tempStartupList.add(startup)
                //3。筛选主线程等待，需要等待锁定主线程的 startup 对象
                if (startup.waitOnMainThread() && !startup.callCreateOnMainThread()) {
                    waitCount.incrementAndGet()
                }
            }

            // An explicit config replaces this default whole, so level and timeoutMs are then
            // ignored.
            var registryConfig: RegistryConfig = RegistryConfig(level, timeoutMs, null, true)
            if (config != null) {
                registryConfig = config as RegistryConfig
            }
            //4。创建 Manager
            return StartupManager(context, tempStartupList, waitCount, registryConfig)
        }

        /**
         * 检查当前进程名称是否与传入的存在
         * from process : :xxxxx or 主进程
         */
        private fun isMatchProcess(context: Context, clazz: Class<out StartupInitializer<*>>): Boolean {
            //从注解中获取到 Startup 匹配的进程信息
            val processName: ProcessName? = clazz.getAnnotation(ProcessName::class.java)
            // 不存在时，视为没有配置进程名称
            var processNames = arrayOf<String>()
            if (processName != null) { //注解配置不为空时
                processNames = processName.process
            }
            //任务没有配置进程名称，则在所有进程的启动阶段都会调用
            if (processNames.isEmpty()) {
                // A task with no annotation, or an empty process list, runs in every process.
                return true
            }
            //从进程信息中获取当前进程名称
            var currentProcessName = ""
            val manager = context
                .getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningProcesses = manager.runningAppProcesses
            val pid = Process.myPid()
            // The current process name is found by matching this pid among the running app
            // processes; if none matches, the name stays empty.
            for (processInfo in runningProcesses) {
                if (processInfo.pid == pid) {
                    currentProcessName = processInfo.processName
                    break
                }
            }
            //任务的配置的进程名当前进程启动阶段调用
            for (name in processNames) {
                // Annotated names are suffixes of the package name, e.g. ":push" with package
                // "a.b" matches process "a.b:push". An empty entry matches the process named after
                // the package itself.
                if (currentProcessName == context.packageName + name) {
                    return true
                }
            }
            return false
        }
    }
}
