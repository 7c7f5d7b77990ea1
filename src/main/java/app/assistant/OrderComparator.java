/*
 * Compares values in one of three orders chosen by kind. Kind 0 sorts files newest first by
 * modification time. Kind 1 sorts files by name. Any other kind sorts network interfaces by how
 * early a prefix of their name appears in SetupConfigKt.wlanInterfaces. Arguments must be of the
 * type their kind expects, or the casts fail.
 */
package app.assistant;

import app.setup2.SetupConfigKt;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.net.NetworkInterface;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public final class OrderComparator implements Comparator
{
    public final int kind;

    public OrderComparator(final int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                // Arguments are swapped so a larger lastModified sorts first; for example, times
                // 200 and 100 put the 200 file ahead.
                return ComparisonsKt.compareValues(((File)o2).lastModified(), ((File)o).lastModified());
            }
            case 1: {
                // Names compare by String.compareTo, so case matters and uppercase letters sort
                // before lowercase.
                return ComparisonsKt.compareValues(((File)o).getName(), ((File)o2).getName());
            }
            default: {
                // Orders interfaces by the position of the first listed name they match; no match gives -1.
                final NetworkInterface networkInterface = (NetworkInterface)o;
                final List wlanInterfaces = SetupConfigKt.wlanInterfaces;
                final String name = networkInterface.getName();
                final Iterator iterator = wlanInterfaces.iterator();
                int position = 0;
                int firstIndex = 0;
                int secondIndex;
                while (true) {
                    final boolean hasNext = iterator.hasNext();
                    // secondIndex only gets its starting value here; this loop's own result is
                    // firstIndex, which becomes -1 when the list runs out.
                    secondIndex = -1;
                    if (!hasNext) {
                        firstIndex = -1;
                        break;
                    }
                    if (name.startsWith((String)iterator.next())) {
                        break;
                    }
                    firstIndex++;
                }
                final Integer value = firstIndex;
                final NetworkInterface networkInterface2 = (NetworkInterface)o2;
                final List wlanInterfaces2 = SetupConfigKt.wlanInterfaces;
                final String name2 = networkInterface2.getName();
                for (final String candidate : (List<String>)wlanInterfaces2) {
                    if (name2.startsWith(candidate)) {
                        secondIndex = position;
                        break;
                    }
                    position++;
                }
                // Example with the list [wlan, ap]: wlan0 gets 0, ap0 gets 1 and eth0 gets -1, so
                // eth0 sorts before wlan0, which sorts before ap0.
                return ComparisonsKt.compareValues(value, secondIndex);
            }
        }
    }
}
