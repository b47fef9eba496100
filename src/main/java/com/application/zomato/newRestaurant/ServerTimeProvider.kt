/*
 * Keeps an estimate of server time and, while it has observers, pushes it to them once per second
 * on whole-second boundaries. syncWithServer stores the server-minus-local offset. The first
 * observer added while idle starts the Handler ticks, and removing the last observer cancels them.
 * Each tick notifies observers with a TimeOffsetEvent carrying the current server time, which
 * ServerTimeListener unwraps.
 */
package com.application.zomato.newRestaurant

import android.os.Handler
import android.os.Message
import com.zomato.commons.logging.ZLogger
import java.util.Observable
import java.util.Observer

class ServerTimeProvider private constructor() : Observable() {
    private var isRunning = true // true while no tick is scheduled
    private var timeDiffMillis: Long = 0L // offset between server and local
    private val messageType = 1

    companion object ServerTimeCompanion {
        val instance: ServerTimeProvider by lazy { ServerTimeProvider() }

        fun syncWithServer(time: Long) {
            instance.timeDiffMillis = time - System.currentTimeMillis()
            ZLogger.logInfo("timer_Test", "time diff b4 = " + instance.timeDiffMillis)
            // Any offset under 50000 ms, including every negative one, is zeroed, so only a server
            // more than 50 s ahead shifts the time; e.g. a server 30 s ahead gives 30000, which
            // becomes 0.
            if (instance.timeDiffMillis < 50000) {
                instance.timeDiffMillis = 0
            }
            ZLogger.logInfo("timer_Test", "time diff after= " + instance.timeDiffMillis)
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread that first touches instance.
     */
    private val timerHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            synchronized(this) {
                ZLogger.logInfo("timer_Test", "called ${System.currentTimeMillis()}")
                // A tick that arrives after stopTimer is dropped and not rescheduled.
                if (!isRunning) {
                    setChanged()
                    notifyObservers(TimeOffsetEvent(currentServerTime()))
                    sendMessageDelayed(obtainMessage(messageType), 1000)
                }
            }
        }
    }

    override fun addObserver(observer: Observer?) {
        super.addObserver(observer)
        if (isRunning) {
            startTimer()
        }
    }

    override fun deleteObserver(observer: Observer?) {
        super.deleteObserver(observer)
        if (countObservers() == 0) {
            stopTimer()
        }
    }

    /**
     * Current local time shifted by the server offset
     */
    fun currentServerTime(): Long {
        return System.currentTimeMillis() + timeDiffMillis
    }

    private fun startTimer() {
        isRunning = false
        timerHandler.sendMessageDelayed(timerHandler.obtainMessage(messageType), computeDelay())
    }

    private fun stopTimer() {
        isRunning = true
        timerHandler.removeMessages(messageType)
    }

    private fun computeDelay(): Long {
        val now = System.currentTimeMillis()
        // Time left to the next whole second, e.g. a now ending in 678 ms gives 322.
        val delay: Long = (1000 - now % 1000)
        ZLogger.logInfo("timer_Test", "time delay = $delay at $now")
        return delay
    }

    interface ServerTimeListener : Observer {
        fun onTimeSynced(time: Long)

        override fun update(o: Observable?, arg: Any?) {
            if (o != ServerTimeProvider.instance) {
                return
            }
            if (arg is TimeOffsetEvent) {
                onTimeSynced(arg.offset)
            }
        }
    }

    class TimeOffsetEvent(val offset: Long)
}
