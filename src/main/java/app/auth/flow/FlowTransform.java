/*
 * Wraps the downstream collector in a FlowEmitter or FlowSink picked by mode, then hands
 * collection to the upstream object. Modes 0 to 6 build a FlowEmitter and every other mode builds
 * a FlowSink. The number passed to the wrapper is not the mode itself: mode 3 builds
 * FlowEmitter(collector, 9) and mode 8 builds FlowSink(collector, 14). The same mode always
 * produces the same wrapper type and number.
 */
package app.auth.flow;

import fj.N_2;

import kotlin.Unit;

import app.collectors.FlowSink;

public final class FlowTransform implements fj.i_2 {

  /**
   * Set once in the constructor. Any value above 10, or any negative value, reaches the default
   * branch and builds FlowSink(collector, 26).
   */
  public final int mode;

  public final N_2 upstream;

  public FlowTransform(N_2 upstream, int mode) {
    this.mode = mode;
    this.upstream = upstream;
  }

  @Override
  public Object collect(fj.j collector, zh.c_2 continuation) {
    Object collect;
    switch (mode) {
      case 0:
        collect = upstream.collect(new FlowEmitter(collector, 0), continuation);
        // When upstream collection suspends, the COROUTINE_SUSPENDED marker is returned unchanged
        // so the caller suspends as well. Any other result is replaced by Unit.INSTANCE.
        return collect != Ah.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
      case 1:
        collect = upstream.collect(new FlowEmitter(collector, 1), continuation);
        return collect != Ah.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
      case 2:
        collect = upstream.collect(new FlowEmitter(collector, 2), continuation);
        return collect != Ah.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
      case 3:
        collect = upstream.collect(new FlowEmitter(collector, 9), continuation);
        return collect != Ah.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
      case 4:
        collect = upstream.collect(new FlowEmitter(collector, 11), continuation);
        return collect != Ah.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
      case 5:
        collect = upstream.collect(new FlowEmitter(collector, 17), continuation);
        return collect != Ah.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
      case 6:
        collect = upstream.collect(new FlowEmitter(collector, 21), continuation);
        return collect != Ah.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
      case 7:
        collect = upstream.collect(new FlowSink(collector, 9), continuation);
        return collect != Ah.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
      case 8:
        collect = upstream.collect(new FlowSink(collector, 14), continuation);
        return collect != Ah.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
      case 9:
        collect = upstream.collect(new FlowSink(collector, 24), continuation);
        return collect != Ah.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
      case 10:
        collect = upstream.collect(new FlowSink(collector, 25), continuation);
        return collect != Ah.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
      default:
        collect = upstream.collect(new FlowSink(collector, 26), continuation);
        return collect != Ah.a_2.COROUTINE_SUSPENDED ? Unit.INSTANCE : collect;
    }
  }
}
