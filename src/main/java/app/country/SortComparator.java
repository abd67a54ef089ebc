/*
 * A single Comparator whose sortKey, set at construction, picks one of many unrelated orderings.
 * Each branch casts both arguments to the type that branch expects. It then either passes a field
 * or a derived value from each object to q_2.i, or computes the result directly. Arguments of the
 * wrong type for the chosen key throw ClassCastException.
 */
package app.country;

import app.announcements3.AnnouncementData;
import app.billing7.ClientBillingDocumentData;
import app.call.ui.WaitingRoomEntryViewState;
import app.consent.model.DocumentUploadData;
import app.form.FormEntry;
import app.kodein.MessagingMember;
import app.ocr.TextBox;
import app.parcel.Kind;

import android.view.View;

import androidx.recyclerview.widget.A_2;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.p_2;

import com.calvavex.clients.network.auth.AuthRecord;

import java.util.Comparator;

import paymentui.q_2;

import s2.J_2;

public final class SortComparator implements Comparator {

  /**
   * Keys 0 to 27 each have a case; any other value, including negatives, uses the default View
   * ordering.
   */
  public final int sortKey;

  public SortComparator(int sortKey) {
    this.sortKey = sortKey;
  }

  @Override
  public final int compare(Object obj, Object obj2) {
    switch (this.sortKey) {
      case 0:
        Country country = (Country) obj;
        // Compares the CountrySorting keys built from the two names, not the raw name strings.
        return q_2.i(
            CountrySorting.sortKey(country.getName()), CountrySorting.sortKey(((Country) obj2).getName()));
      case 1:
        // Passes obj2's value first, the reverse of case 0. Cases 2, 9, 14, 25, 26 and 27 reverse
        // their arguments in the same way.
        return q_2.i(
            ((AnnouncementData) obj2).createdAt, ((AnnouncementData) obj).createdAt);
      case 2:
        return q_2.i(
            ((ClientBillingDocumentData) obj2).date,
            ((ClientBillingDocumentData) obj).date);
      case 3:
        return q_2.i(Kind.order((Kind) obj), Kind.order((Kind) obj2));
      case 4:
        return q_2.i(
            ((Number) ((vh.m_2) obj).b).doubleValue(),
            ((Number) ((vh.m_2) obj2).b).doubleValue());
      case 5:
        // Negating isComplete turns a complete entry into false and an incomplete one into true
        // before the comparison.
        return q_2.i(
            !((FormEntry) obj).state.isComplete(), !((FormEntry) obj2).state.isComplete());
      case 6:
        return q_2.i(
            ((TextBox) obj).bounds.centerY(), ((TextBox) obj2).bounds.centerY());
      case 7:
        return q_2.i(
            ((TextBox) obj).bounds.left, ((TextBox) obj2).bounds.left);
      case 8:
        return q_2.i(
            ((TextBox) obj).bounds.left, ((TextBox) obj2).bounds.left);
      case 9:
        return q_2.i(
            ((AuthRecord) obj2).getCreatedAt(), ((AuthRecord) obj).getCreatedAt());
      case 10: {
        V1.g_2 first = (V1.g_2) obj;
        V1.g_2 second = (V1.g_2) obj2;
        // Returns the raw difference, so first.b of 3 and second.b of 5 give -2, and first sorts
        // earlier.
        return first.b - second.b;
      }
      case 11: {
        W1.g_2 first = (W1.g_2) obj;
        W1.g_2 second = (W1.g_2) obj2;
        return Integer.compare(first.a, second.a);
      }
      case 12:
        return q_2.i(
            ((Wj.g_2) obj).a, ((Wj.g_2) obj2).a);
      case 13:
        // Ignores letter case, so "abc" and "ABC" compare as 0.
        return ((String) obj).compareToIgnoreCase((String) obj2);
      case 14:
        return q_2.i(
            ((WaitingRoomEntryViewState) obj2).receivedTimestamp,
            ((WaitingRoomEntryViewState) obj).receivedTimestamp);
      case 15: {
        p_2 first = (p_2) obj;
        p_2 second = (p_2) obj2;
        return first.a - second.a;
      }
      case 16: {
        A_2 first = (A_2) obj;
        A_2 second = (A_2) obj2;
        RecyclerView recyclerView = first.d;
        // If exactly one entry has d set, the entry whose d is null sorts after the other.
        if ((recyclerView == null) != (second.d == null)) {
          return recyclerView == null ? 1 : -1;
        }
        boolean flag = first.a;
        boolean flag2 = second.a;
        // When both entries have the same a, a larger b sorts first because the difference is
        // second.b minus first.b. Ties fall back to ascending c. For example, b of 2 and 2 with c
        // of 7 and 4 gives 3, so first sorts after second.
        if (flag == flag2) {
          int diff = second.b - first.b;
          if (diff != 0) {
            return diff;
          }
          return first.c - second.c;
        }
        // When a differs, the entry with a true sorts first.
        if (!flag) {
          return 1;
        }
        return -1;
      }
      case 17:
        return q_2.i(
            ((MessagingMember) obj).id, ((MessagingMember) obj2).id);
      case 18:
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        // Uses natural ordering; case 24 does the same.
        return comparable.compareTo(comparable2);
      case 19:
        View view = (View) obj;
        View view2 = (View) obj2;
        float firstValue = J_2.g(view);
        float secondValue = J_2.g(view2);
        // A larger J_2.g value sorts first: the method returns -1 when the first value is greater
        // and 1 when it is smaller. If either value is NaN, both tests are false and the result is
        // 0.
        if (!(firstValue > secondValue)) {
          return firstValue < secondValue ? 1 : 0;
        }
        return -1;
      case 20:
        return q_2.i((String) obj, (String) obj2);
      case 21:
        return q_2.i((String) obj, (String) obj2);
      case 22: {
        g3.c_2 first = (g3.c_2) obj;
        g3.c_2 second = (g3.c_2) obj2;
        return first.b - second.b;
      }
      case 23: {
        int[] first = (int[]) obj;
        int[] second = (int[]) obj2;
        // Orders arrays by their first element only. An empty array throws
        // ArrayIndexOutOfBoundsException.
        return first[0] - second[0];
      }
      case 24:
        Comparable comparable3 = (Comparable) obj;
        Comparable comparable4 = (Comparable) obj2;
        return comparable3.compareTo(comparable4);
      case 25:
        return q_2.i(
            ((DocumentUploadData) obj2).createdAt, ((DocumentUploadData) obj).createdAt);
      case 26:
        return q_2.i(
            ((AuthRecord) obj2).getCreatedAt(), ((AuthRecord) obj).getCreatedAt());
      case 27:
        return q_2.i(
            ((AuthRecord) obj2).getCreatedAt(), ((AuthRecord) obj).getCreatedAt());
      default:
        View view3 = (View) obj;
        View view4 = (View) obj2;
        // Orders views by ascending top; tops of 40 and 10 give 30, so the first view sorts after
        // the second.
        return view3.getTop() - view4.getTop();
    }
  }
}
