/*
 * Renders one calendar day cell from a CalendarDay and three LiveData values of the view model,
 * and selects that day in the view model on click. Setters and LiveData changes set dirty bits and
 * request a rebind. executeBindings takes the bits under the lock and registers the LiveData it
 * reads, so later changes come back through onFieldChange. It then writes the day text, enabled
 * state, a bottom drawable and a foreground drawable to the single TextView. The foreground shows
 * iconRes when the month label equals the day's date, and otherwise highlightColor when the day is
 * the selected date.
 */
package app.ui.binding2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.branelor.re1valley.R;
import app.calendar.ui.adapters.CalendarDay;
import app.common.widgets.calendar.viewmodel.CalendarViewModel;
import app.generated.callback.OnClickListener;

import java.util.List;

/**
 * Binds one calendar day cell. Dirty bits: 1 monthLabel, 2 dateSelected, 4 highlightedDates, 8
 * highlightColor, 16 iconRes, 32 unselectedColor, 64 item, 128 viewModel, 256 selectedColor, 512
 * first bind. Bits from 1024 up are set only inside executeBindings and record which branch was taken.
 */
public class CalendarDayItemBindingImpl extends CalendarDayItemBinding implements OnClickListener.Listener {
    /**
     * Holds -1 until the constructor resets it; after that the low ten bits come from setters and
     * onFieldChange.
     */
    public long dirtyFlags = -1L;
    public final View.OnClickListener onClickListener;

    public CalendarDayItemBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        super(dataBindingComponent, view, 3, (TextView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        this.dayText.setTag(null);
        view.setTag(R.id.dataBinding, this);
        this.onClickListener = new OnClickListener(this, 1);
        synchronized (this) {
            // Only bit 512 is set, yet 512 lies inside every mask in executeBindings (996, 576, 731), so the
            // first pass computes and applies every view property.
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    /**
     * sourceId and view are ignored because the cell has one listener, created with id 1.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        CalendarDay calendarDay = this.item;
        CalendarViewModel calendarViewModel = this.viewModel;
        // A click is ignored until both the view model and the item are set. selectedDate is
        // updated before loadEventsForDate runs.
        if (calendarViewModel != null && calendarDay != null) {
            String date = calendarDay.date;
            calendarViewModel.selectedDate.setValue(date);
            calendarViewModel.loadEventsForDate(date);
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Integer highlightColor = this.highlightColor;
        Integer iconRes = this.iconRes;
        Integer unselectedColor = this.unselectedColor;
        CalendarDay calendarDay = this.item;
        CalendarViewModel calendarViewModel = this.viewModel;
        Integer selectedColor = this.selectedColor;
        String date;
        String day;
        boolean enabled;
        // Mask 996 covers what the bottom drawable depends on; 576 (item and first bind) narrows
        // this to what the text and enabled state need.
        if ((flags & 996) != 0) {
            if (calendarDay != null) {
                date = calendarDay.date;
            } else {
                date = null;
            }
            long itemFlags = flags & 576;
            if (itemFlags != 0) {
                // A null date is not empty, so the cell stays enabled; only an empty date string
                // disables it.
                enabled = !(date != null ? date.isEmpty() : false);
            } else {
                enabled = false;
            }
            if (itemFlags != 0 && calendarDay != null) {
                day = calendarDay.day;
            } else {
                day = null;
            }
        } else {
            enabled = false;
            date = null;
            day = null;
        }
        String label;
        boolean hasLabel;
        boolean highlighted;
        if ((flags & 1023) != 0) {
            long labelFlags = flags & 731;
            if (labelFlags != 0) {
                LiveData<String> monthLabel = calendarViewModel != null ? calendarViewModel.monthLabel : null;
                // This index must match the case in onFieldChange that sets bit 1. Indices 1 and 2 below
                // pair with bits 2 and 4 in the same way.
                updateLiveDataRegistration(0, monthLabel);
                label = monthLabel != null ? monthLabel.getValue() : null;
                // A null label counts as present here, and only an empty string makes hasLabel
                // false; a null label still cannot match below, because that comparison gives
                // false.
                hasLabel = !(label != null ? label.isEmpty() : false);
                if (labelFlags != 0) {
                    flags = hasLabel ? flags | 2048 : flags | 1024;
                }
            } else {
                hasLabel = false;
                label = null;
            }
            long listFlags = flags & 996;
            if (listFlags != 0) {
                LiveData<List<String>> highlightedDates = calendarViewModel != null ? calendarViewModel.highlightedDates : null;
                updateLiveDataRegistration(2, highlightedDates);
                List<String> dates = highlightedDates != null ? highlightedDates.getValue() : null;
                // Highlighted when the list holds the day's date; a null list or LiveData gives
                // false.
                highlighted = dates != null ? dates.contains(date) : false;
                if (listFlags != 0) {
                    flags |= highlighted ? 8192 : 4096;
                }
            } else {
                highlighted = false;
            }
        } else {
            label = null;
            hasLabel = false;
            highlighted = false;
        }
        boolean matchesLabel;
        // Bit 2048 is set only when hasLabel is true, so the label is compared with the date only
        // then; e.g. label "d1" and date "d1" match, and the cell then shows iconRes.
        if ((flags & 2048) != 0) {
            if (calendarDay != null) {
                date = calendarDay.date;
            }
            matchesLabel = label != null ? label.equals(date) : false;
        } else {
            matchesLabel = false;
        }
        long labelFlags = flags & 731;
        if (labelFlags != 0) {
            if (!hasLabel) {
                matchesLabel = false;
            }
            if (labelFlags != 0) {
                // 65536 means no label match, which is what lets the selected-date check below
                // run.
                flags = matchesLabel ? flags | 131072 : flags | 65536;
            }
        } else {
            matchesLabel = false;
        }
        // Highlighted days get selectedColor and the rest get unselectedColor, with null unboxed
        // as 0; the value is used as the bottom drawable resource, where 0 means none.
        int bottomDrawable = (flags & 996) != 0 ? ViewDataBinding.safeUnbox(highlighted ? selectedColor : unselectedColor) : 0;
        long selectionFlags = flags & 65536;
        boolean selected;
        // Runs only when there is no label match, so selectedDate is read and registered only
        // then.
        if (selectionFlags != 0) {
            LiveData<String> dateSelected = calendarViewModel != null ? calendarViewModel.selectedDate : null;
            updateLiveDataRegistration(1, dateSelected);
            String selectedValue = dateSelected != null ? dateSelected.getValue() : null;
            if (calendarDay != null) {
                date = calendarDay.date;
            }
            selected = selectedValue != null ? selectedValue.equals(date) : false;
            if (selectionFlags != 0) {
                flags |= selected ? 32768 : 16384;
            }
        } else {
            selected = false;
        }
        // A selected day needs highlightColor to be set, because intValue() is called on it
        // directly, unlike the safeUnbox calls around it.
        Integer selectionDrawable = (flags & 65536) != 0 ? Integer.valueOf(selected ? highlightColor.intValue() : 0) : null;
        long foregroundFlags = flags & 731;
        int foregroundRes;
        if (foregroundFlags != 0) {
            // A label match takes precedence over selection: iconRes if matched, else
            // highlightColor when selected, else 0; safeUnbox turns null into 0.
            foregroundRes = ViewDataBinding.safeUnbox(!matchesLabel ? selectionDrawable : iconRes);
        } else {
            foregroundRes = 0;
        }
        if ((flags & 996) != 0) {
            TextView textView = this.dayText;
            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, bottomDrawable);
        }
        if ((flags & 576) != 0) {
            this.dayText.setEnabled(enabled);
            TextViewBindingAdapter.setText(this.dayText, day);
        }
        if (foregroundFlags != 0) {
            TextView textView = this.dayText;
            Drawable drawable;
            // Zero or a negative value clears the foreground instead of loading a drawable.
            if (foregroundRes <= 0) {
                drawable = null;
            } else {
                Context context = textView.getContext();
                drawable = context.getDrawable(foregroundRes);
            }
            textView.setForeground(drawable);
        }
        // Attached only on the first bind (constructor or invalidateAll).
        if ((flags & 512) != 0) {
            this.dayText.setOnClickListener(this.onClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    /**
     * Maps a change in LiveData slot 0, 1 or 2 to dirty bit 1, 2 or 4 and returns true so that a
     * rebind follows; fieldId 0 is the whole-value change that LiveData reports, and any other id
     * or slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (localFieldId == 1) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (localFieldId != 2) {
            return false;
        } else {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
    }

    /**
     * Bit 64 lies in masks 996, 576 and 731, so a new item refreshes the text, the enabled state
     * and both drawables.
     */
    @Override
    public void setItem(CalendarDay calendarDay) {
        this.item = calendarDay;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(3);
        requestRebind();
    }

    /**
     * Bit 256 falls only in mask 996, so a new selected colour redraws just the bottom drawable.
     */
    @Override
    public void setSelectedColor(Integer selectedColor) {
        this.selectedColor = selectedColor;
        synchronized (this) {
            this.dirtyFlags |= 256;
        }
        notifyPropertyChanged(6);
        requestRebind();
    }

    /**
     * Like setSelectedColor, bit 32 affects only the bottom drawable.
     */
    @Override
    public void setUnselectedColor(Integer unselectedColor) {
        this.unselectedColor = unselectedColor;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(10);
        requestRebind();
    }

    /**
     * Bit 16 falls only in mask 731, so only the foreground is recomputed.
     */
    @Override
    public void setIconRes(Integer iconRes) {
        this.iconRes = iconRes;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(16);
        requestRebind();
    }

    /**
     * Bit 8 falls only in mask 731, so only the foreground is recomputed.
     */
    @Override
    public void setHighlightColor(Integer highlightColor) {
        this.highlightColor = highlightColor;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(22);
        requestRebind();
    }

    /**
     * Bit 128 lies in every mask, so the pass re-reads and re-registers the LiveData of the new
     * view model.
     */
    @Override
    public void setViewModel(CalendarViewModel calendarViewModel) {
        this.viewModel = calendarViewModel;
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    /**
     * Resets to the first-bind bit alone, the same state the constructor leaves.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Variable ids match the property ids that the setters notify; unknown ids return false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (3 == variableId) {
            setItem((CalendarDay) variable);
        } else if (6 == variableId) {
            setSelectedColor((Integer) variable);
        } else if (10 == variableId) {
            setUnselectedColor((Integer) variable);
        } else if (16 == variableId) {
            setIconRes((Integer) variable);
        } else if (22 == variableId) {
            setHighlightColor((Integer) variable);
        } else if (24 == variableId) {
            setViewModel((CalendarViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
