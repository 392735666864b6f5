/*
 * A single one-argument function whose behaviour is picked by the kind fixed at construction, with
 * the receiver and payload cast differently in each branch. Its branches handle these jobs:
 * cancelling a pending runnable, setting a view's left-focus target from a string id, pushing text
 * state into an input field, matching a template entry's evaluated value against a string, and
 * moving a tabs pager to a selected position.
 */
package app.runtime;

import app.hub.PagerController;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import binding.ViewIdResolver;

import core.Unit;

import expression.ExpressionResolver;

import functions.UnaryFunction;

import lang.Intrinsics;
import lang.Lambda;
import lang.ObjectHolder;

import schema.ItemTemplate;

import tabs.TabsAdapter;
import tabs.TabsState;

import tabview.TabsLayout;
import tabview.TabsPager;

import text.TextState;

import widget.InputField;

public final class BranchFunction extends Lambda implements UnaryFunction {
  public final int kind;
  public final Object receiver;
  public final Object payload;

  public BranchFunction(Object receiver, int kind, Object payload) {
    super(1);
    this.kind = kind;
    this.receiver = receiver;
    this.payload = payload;
  }

  @Override
  public final Object invoke(Object object) {
    // Every branch except kind 3 returns Unit; kind 3 returns a Boolean from the equality check.
    switch (kind) {
      case 0:
        ((MainHandlerDispatcher) receiver).handler.removeCallbacks((Runnable) payload);
        return Unit.INSTANCE;
      case 1:
        String id = (String) object;
        Intrinsics.f(id, "id");
        // The string id is turned into a numeric view id by the resolver before it is used as the
        // focus target.
        int numericId = ((ViewIdResolver) payload).resolve(id);
        ((View) receiver).setNextFocusLeftId(numericId);
        return Unit.INSTANCE;
      case 2:
        ((ObjectHolder) receiver).value = (TextState) object;
        TextState tab = (TextState) object;
        if (tab != null) {
          String text = tab.formattedText();
          InputField input = (InputField) payload;
          input.setText(text);
          // The cursor is placed after the text is set.
          input.setSelection(tab.cursorPosition);
        }
        return Unit.INSTANCE;
      case 3:
        ItemTemplate.Entry it = (ItemTemplate.Entry) object;
        Intrinsics.f(it, "it");
        return Intrinsics.areEqual(it.value.evaluate((ExpressionResolver) receiver), (String) payload);
      default:
        // Any value that is not kind 0 to 3 falls here, so this branch expects a Number.
        long action = ((Number) object).longValue();
        ((TabsState) receiver).selectedPosition = (long) action;
        TabsAdapter adapter = ((TabsLayout) payload).getDivTabsAdapter();
        if (adapter != null) {
          PagerController presenter = adapter.pagerController;
          if (presenter != null) {
            // Clamp the long position to the int range.
            long n = ((long) action) >> 31;
            int clamped;
            if (n != 0L && n != -1L) {
              clamped = action > 0L ? Integer.MAX_VALUE : Integer.MIN_VALUE;
            } else {
              clamped = (int) action;
            }
            ViewPager pager = (TabsPager) presenter.pager;
            // Skips the pager call when it already shows the clamped position, so repeating the
            // same selection leaves it untouched.
            if (pager.getCurrentItem() != clamped) {
              pager.w = false;
              pager.v(clamped, 0, true, false);
            }
          }
        }
        return Unit.INSTANCE;
    }
  }
}
