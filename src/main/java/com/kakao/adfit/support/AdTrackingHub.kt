package com.kakao.adfit.support

import android.content.Context
import com.kakao.adfit.util.ClockProvider
import com.kakao.adfit.util.Disposable
import java.util.concurrent.CopyOnWriteArrayList

class AdTrackingHub {

    // 광고 노출 트래킹 수신 객체(impression).
    val impressionSource = OneShotObservable()

    // 광고 클릭 트래킹 수신 객체(click).
    val clickSource = OneShotObservable()

    // 광고 가시성 측정 트래킹 수신 객체(visibility).
    val visibilitySource = OneShotObservable()

    // 광고 가시성 측정 상태 변경 수신 객체.
    val stateSource = Observable()

    constructor()

    /**
     * Values must be set before subscribing, because subscribeTracking skips sources whose values
     * are empty.
     */
    constructor(tracking: TrackingSources) : this() {
        impressionSource.values = tracking.impressions
        clickSource.values = tracking.clicks
        visibilitySource.values = tracking.visibilities
        stateSource.values = tracking.states
    }

    constructor(context: Context, ad: AdData, errorReporterFactory: AdRequestInfo) :
        this(context, ad.tracking, errorReporterFactory)

    /**
     * @param context [TrackingSender]를 통한 트래킹(네트워크) 전송을 위한 Context.
     * @param tracking 트래킹 수신에 필요한 값들
     * @param errorReporterFactory tracking이 실패하면 에러를 보고하기 위한 팩토리
     */
    constructor(context: Context, tracking: TrackingSources, errorReporterFactory: AdRequestInfo) :
        this(tracking = tracking) {

        // 트래킹 전송에 사용할 application context.
        val appContext = context.applicationContext

        // impressionSource : 광고 노출 트래킹 구독
        impressionSource.subscribeTracking(
            context = appContext, errorReporterFactory = errorReporterFactory
        )

        // clickSource : 광고 클릭 트래킹 구독
        clickSource.subscribeTracking(
            context = appContext, errorReporterFactory = errorReporterFactory
        )

        // visibilitySource: 광고 가시성 측정 트래킹 구독 (에러 보고 팩토리 없음)
        visibilitySource.subscribeTracking(context = appContext)

        // stateSource: 광고 가시성 측정 상태 변경 값 세팅
        stateSource.values = tracking.states
    }

    // 옵저버블 클래스(Observable).
    open class Observable {

        // 마지막 emit 한 시간.
        var lastEmitTime: Long = 0L
            /**
             * Only dispatch updates this, so hasEmitted stays false until the first dispatch on an
             * open source.
             */
            private set

        // 특정 트래킹 종류에 대한 트래킹 정보들.
        // 닫힌 뒤에는 비어 있지 않은 값으로 바꿀 수 없다.
        var values: List<Any> = emptyList()
            set(value) {
                // Once closed, only an empty list is accepted; this lets OneShotObservable.clear
                // reset values after super.clear has closed it.
                if (value.isNotEmpty() && isClosed) return
                field = value
            }

        // 트래킹 이벤트를 구독하는 옵저버 목록. 닫히면 null이 된다.
        private var observers: CopyOnWriteArrayList<(TrackingEvent.Data) -> Unit>? = CopyOnWriteArrayList()

        // 이하 치환 속성들.
        val hasEmitted: Boolean get() = lastEmitTime != 0L

        /**
         * Nothing sets observers back to a list, so a closed source never reopens.
         */
        val isClosed: Boolean get() = observers == null

        // 옵저버를 구독하고, 구독 해제용 Disposable을 반환한다.
        fun observe(observer: (TrackingEvent.Data) -> Unit): Disposable {
            // Observing a closed source returns an empty Disposable and the observer is never
            // called.
            return if (addObserver(observer)) {
                // owner is dropped after the first dispose, so repeated disposes unsubscribe only
                // once and release the source.
                var owner: Observable? = this
                Disposable.create {
                    owner?.unsubscribe(observer)
                    owner = null
                }
            } else Disposable.empty()
        }

        // 지정된 생성기 함수로 데이터를 만들어 dispatch 한다.
        internal fun postProvider(provider: () -> Any?) {
            dispatch(TrackingEvent.Data(provider))
        }

        // 지정된 데이터를 모든 옵저버에게 dispatch 한다.
        open fun dispatch(data: TrackingEvent.Data) {
            observers?.run {
                // Dispatching after close does nothing, not even a timestamp update.
                lastEmitTime = ClockProvider.get().now()
                // CopyOnWriteArrayList iterates a snapshot, so observers may unsubscribe during
                // dispatch.
                forEach { it.invoke(data) }
            }
        }

        // 옵저버 목록을 해제하여 Observable을 닫는다.
        open fun clear() {
            observers = null
        }
        ////////////// Observer members ////////////////////

        // 지정된 콜백 함수를 수신 객체에 추가한다.
        private fun addObserver(observer: (TrackingEvent.Data) -> Unit): Boolean {
            val list = observers ?: return false
            list.add(observer)
            return true
        }

        // 지정된 콜백 함수를 수신 객체로부터 제거한다.
        private fun unsubscribe(observer: (TrackingEvent.Data) -> Unit): Boolean {
            val list = observers ?: return false
            list.remove(observer)
            return true
        }
    }

    // 한 번 dispatch 하면 닫히는 형태의 옵저버블.
    class OneShotObservable : Observable() {

        override fun dispatch(data: TrackingEvent.Data) {
            // Observers run before clear, so they still see the values; afterwards the source is
            // closed and later dispatches are ignored.
            super.dispatch(data)
            clear()
        }

        override fun clear() {
            super.clear()
            values = emptyList()
        }
    }

    companion object {

        /**
         * 수신 객체에 값이 있으면 구독하여, 데이터가 전달될 때 트래킹을 전송한다.
         *
         * @param context [TrackingSender]를 통해 트래킹을 수행할 때, 네트워크 사용을 위한 Context
         * @param errorReporterFactory 트래킹 실패 시 에러 보고를 위한 팩토리
         **/

        internal fun Observable.subscribeTracking(
            context: Context, errorReporterFactory: AdRequestInfo? = null
        ) {

            // Values are read when data arrives, not at subscribe time; a one-shot source empties
            // them before sending so the URLs go out at most once.
            if (isClosed // 수신 객체가 closed
                || values.isEmpty() // 수신 객체 내부 values가 없는 경우
            ) {
                return // 아무것도 안하고 리턴 한다.
            }
            // 데이터가 전파될 때(dispatch) values 트래킹을 한다.
            observe { data ->
                // values 를 가져오고 not empty 처리 한다.
                val urls = values.ifEmpty { null } ?: return@observe
                // 수신 객체가 OneShotObservable 타입인 경우,
                // values 를 다시 emptyList<Any>() 값을 세팅한다.
                if (this is OneShotObservable) values = emptyList()
                // TrackingSender를 통해 values 들을 트래킹 전송한다.
                TrackingSender.get(context).dispatch(
                    urls = urls, data = data, errorReporterFactory = errorReporterFactory
                )
            }
        }
    }
}
