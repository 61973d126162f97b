/*
 * Turns numbers, durations and dates into display strings, and marks up HTML text with spans. The
 * span helpers parse the HTML first and then search the rendered plain text, so search strings
 * must match what is shown, not the markup. formatRentalStart produces markup of that kind. Most
 * number helpers force comma decimals with two places and return "--" for null. The date helpers
 * give null when formatting fails, logging the failure through ErrorLogger.
 */
package app.support;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import androidx.core.content.ContextCompat;

import com.garsalio.enjoy.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Classe per la formattazione di ore, data e importi
 */
public abstract class FormatUtils
{

    /**
     * Only the first occurrence of each bold text is styled, and texts not found in the rendered
     * string are skipped. Example: "<i>Pay</i> now" with "now" renders to "Pay now" and bolds
     * indices 4 to 7.
     */
    public static Spannable applyBold(String text, String... boldTexts)
    {
        Spannable spannableTitle = new SpannableString(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));

        for (String bText : boldTexts)
        {
            // The text is re-read on every pass, but spans never change the characters, so each
            // search sees the same text.
            String titleString = spannableTitle.toString();
            int boldIndex = titleString.indexOf(bText);
            if (boldIndex >= 0)
            {
                int boldEndIndex = boldIndex + bText.length();
                spannableTitle.setSpan(new StyleSpan(Typeface.BOLD), boldIndex, boldEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return spannableTitle;
    }

    /**
     * Both searches run on the same rendered text, so the underline and bold ranges may overlap or
     * coincide. The one-argument fromHtml parses in legacy mode, like the flagged calls in the
     * other helpers.
     */
    public static Spannable underlineAndBold(String text, String underlineText, String boldText)
    {
        Spannable spannableTitle = new SpannableString(Html.fromHtml(text));

        String titleString = spannableTitle.toString();
        int underlineIndex = titleString.indexOf(underlineText);

        if (underlineIndex >= 0)
        {
            int underlineEndIndex = underlineIndex + underlineText.length();
            spannableTitle.setSpan(new UnderlineSpan(), underlineIndex, underlineEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        int boldIndex = titleString.indexOf(boldText);
        if (boldIndex >= 0)
        {
            int boldEndIndex = boldIndex + boldText.length();
            spannableTitle.setSpan(new StyleSpan(Typeface.BOLD), boldIndex, boldEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannableTitle;
    }

    /**
     * Same first-occurrence search as applyBold, but each match gets an underline span.
     */
    public static Spannable applyUnderline(String text, String... underlineTexts)
    {
        Spannable spannableTitle = new SpannableString(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));

        for (String underlineText : underlineTexts)
        {
            String titleString = spannableTitle.toString();
            int underlineIndex = titleString.indexOf(underlineText);

            if (underlineIndex >= 0)
            {
                int underlineEndIndex = underlineIndex + underlineText.length();
                spannableTitle.setSpan(new UnderlineSpan(), underlineIndex, underlineEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return spannableTitle;
    }

    /**
     * Each first match is coloured with the font_black resource, resolved through the context.
     */
    public static Spannable applyBlackColor(Context context, String text, String... coloredTexts)
    {
        Spannable spannableTitle = new SpannableString(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));

        for (String blackText : coloredTexts)
        {
            String titleString = spannableTitle.toString();
            int blackIndex = titleString.indexOf(blackText);

            if (blackIndex >= 0)
            {
                int blackEndIndex = blackIndex + blackText.length();
                spannableTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.font_black)), blackIndex, blackEndIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return spannableTitle;
    }

    /**
     * Same search, coloured with the enjoy_red resource.
     */
    public static Spannable applyRedColor(Context context, String text, String... coloredTexts)
    {
        Spannable spannableTitle = new SpannableString(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));

        for (String redText : coloredTexts)
        {
            String titleString = spannableTitle.toString();
            int redIndex = titleString.indexOf(redText);

            if (redIndex >= 0)
            {
                int redEndIndex = redIndex + redText.length();
                spannableTitle.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.enjoy_red)), redIndex, redEndIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return spannableTitle;
    }

    /**
     * Separators are fixed to comma and dot whatever the device locale. The pattern has no
     * grouping, so thousands are not split. Example: 1234.5 with "EUR" gives "1234,50 EUR".
     */
    public static String formatAmount(Double amount, String currency)
    {
        if (amount != null)
        {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ITALY);
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
            // Creo l'oggetto formatter per formattare
            // l'importo
            DecimalFormat df = new DecimalFormat("##.00", symbols);
            df.setMinimumFractionDigits(2);
            df.setMaximumFractionDigits(2);
            // Without this, "##.00" would drop the leading zero and 0.5 would print as ",50"
            // instead of "0,50".
            df.setMinimumIntegerDigits(1);

            String value = df.format(amount);

            return value + " " + currency;
        }
        else
        {
            return "--";
        }
    }

    /**
     * The second argument becomes the suffix, and the value is read as hundredths: 7 gives "0,07"
     * followed by the suffix.
     */
    public static String formatPercentage(Integer amount, String currency)
    {
        return formatRatio(amount, currency, 100);
    }

    /**
     * Divides in floating point before formatting and appends the denominator with no space.
     * Example: 1550 with "%" and ratio 100 gives "15,50%".
     */
    public static String formatRatio(final Integer value, final String denominator, final int ratio)
    {
        if (value != null)
        {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ITALY);
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');

            final DecimalFormat df = new DecimalFormat("##.00", symbols);
            df.setMinimumFractionDigits(2);
            df.setMaximumFractionDigits(2);
            df.setMinimumIntegerDigits(1);

            final String amountString = df.format(((double) value) / ratio);

            return amountString + denominator;
        }
        else
        {
            return "--";
        }
    }

    /**
     * Unlike the other amount helpers, a null amount still keeps the unit ("--km"), and a value is
     * joined to the unit with no space: 3.0 with "km" gives "3,00km".
     */
    public static String formatWithUnit(Double amount, String currency)
    {
        String result = "--" + currency;
        if (amount != null)
        {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ITALY);
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
            // Creo l'oggetto formatter per formattare
            // l'importo
            DecimalFormat df = new DecimalFormat("##.00", symbols);
            df.setMinimumFractionDigits(2);
            df.setMaximumFractionDigits(2);
            df.setMinimumIntegerDigits(1);

            String value = df.format(amount);

            result = value + currency;

            return result;
        }
        else
        {
            return result;
        }
    }

    /**
     * Puts the currency before the value with a space: 9.9 with "EUR" gives "EUR 9,90".
     */
    public static String formatWithPrefix(Double amount, String currency)
    {
        if (amount != null)
        {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ITALY);
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
            // Creo l'oggetto formatter per formattare
            // l'importo
            DecimalFormat df = new DecimalFormat("##.00", symbols);
            df.setMinimumFractionDigits(2);
            df.setMaximumFractionDigits(2);
            df.setMinimumIntegerDigits(1);

            String value = df.format(amount);

            return currency + " " + value;
        }
        else
        {
            return "--";
        }
    }

    /**
     * Example: 2.0 with "from" and "EUR" gives "from 2,00 EUR". A null amount gives "--" with
     * neither affix.
     */
    public static String formatWithAffixes(Double amount, String prefix, String postfix)
    {
        if (amount != null)
        {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ITALY);
            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');
            // Creo l'oggetto formatter per formattare
            // l'importo
            DecimalFormat df = new DecimalFormat("##.00", symbols);
            df.setMinimumFractionDigits(2);
            df.setMaximumFractionDigits(2);
            df.setMinimumIntegerDigits(1);

            String value = df.format(amount);

            return prefix + " " + value + " " + postfix;
        }
        else
        {
            return "--";
        }
    }

    /**
     * -1 marks a missing value. Below one hour, the two fields are minutes and seconds; from one
     * hour up, they are hours and minutes, in the same "NN : NN" shape. Example: 125000 ms gives
     * "02 : 05" (2 min 5 s), and 5400000 ms gives "01 : 30" (1 h 30 min).
     */
    public static String formatDuration(long durationMs)
    {
        String durationText;
        if (durationMs == -1)
            durationText = "-- : --";
        else if (durationMs < 3600000)
            durationText = String.format("%02d : %02d", TimeUnit.MILLISECONDS.toMinutes(durationMs),
                    TimeUnit.MILLISECONDS.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(durationMs)));
        else
            durationText = String.format("%02d : %02d", TimeUnit.MILLISECONDS.toHours(durationMs),
                    TimeUnit.MILLISECONDS.toMinutes(durationMs) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMs)));
        return durationText;
    }

    /**
     * Metodo per convertire una data passata come Date in String.
     */
    public static String formatDate(Date date)
    {
        final String OLD_FORMAT = "dd/MM/yyyy";
        String newDateString = null;
        // A null date returns null without formatting. A formatting exception is logged and also
        // leaves null.
        if (date != null)
        {
            SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
            try
            {
                newDateString = sdf.format(date);
            } catch (Exception e)
            {
                ErrorLogger.logException(e);
            }
        }
        return newDateString;
    }

    /**
     * Metodo per convertire una data e ora passata come Date in String.
     */
    public static String formatDateTime(Date date)
    {
        final String OLD_FORMAT = "dd/MM/yyyy HH:mm:ss";
        String newDateString = null;
        // Same null handling as formatDate, with seconds included in the pattern.
        if (date != null)
        {
            SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
            try
            {
                newDateString = sdf.format(date);
            } catch (Exception e)
            {
                ErrorLogger.logException(e);
            }
        }
        return newDateString;
    }

    /**
     * Both branches show the time. With showTime, formatDateTime adds seconds; otherwise the
     * pattern gives hours and minutes after a dash. A null date returns null.
     */
    public static String formatDateOptionalTime(Date date, boolean showTime)
    {
        String newDateString = null;
        if (date != null)
        {
            if (showTime)
            {
                return formatDateTime(date);
            }
            else
            {
                final String OLD_FORMAT = "dd/MM/yyyy - HH:mm";
                SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
                try
                {
                    newDateString = sdf.format(date);
                } catch (Exception e)
                {
                    ErrorLogger.logException(e);
                }
            }
        }
        return newDateString;
    }

    /**
     * Unlike the amount helpers, no symbols are passed, so the decimal separator follows the
     * device's default locale: 3.5 is "3,50" under an Italian locale and "3.50" under an English
     * one.
     */
    public static String formatDecimal(Double value)
    {
        if (value != null)
        {
            // Creo l'oggetto formatter per formattare
            // l'importo
            DecimalFormat df = new DecimalFormat("##.00");
            df.setMinimumFractionDigits(2);
            df.setMaximumFractionDigits(2);
            df.setMinimumIntegerDigits(1);
            return df.format(value);
        }
        else
        {
            return "--";
        }
    }

    /**
     * Whole quotients print with no decimals, others with two comma decimals, and the unit follows
     * with no space. Example: 4500.0 with "L" and divider 100 gives 45.0, so "45L"; 4550.0 gives
     * 45.5, so "45,50L".
     */
    public static String formatQuotient(Double value, String unit, int divider)
    {
        if (value != null)
        {
            Double availableFuelValue = value / divider;
            // x % 1 is zero only for whole values, which selects the format without decimals.
            if (availableFuelValue % 1 == 0)
            {
                // NO DECIMAL
                DecimalFormat df = new DecimalFormat("##");
                df.setMinimumFractionDigits(0);
                df.setMaximumFractionDigits(0);
                df.setMinimumIntegerDigits(1);

                String amountString = df.format(availableFuelValue);
                return amountString + unit;
            }
            else
            {
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ITALY);
                symbols.setDecimalSeparator(',');
                symbols.setGroupingSeparator('.');
                // Creo l'oggetto formatter per formattare
                // l'importo
                DecimalFormat df = new DecimalFormat("##.00", symbols);
                df.setMinimumFractionDigits(2);
                df.setMaximumFractionDigits(2);
                df.setMinimumIntegerDigits(1);

                String amountString = df.format(availableFuelValue);

                return amountString + unit;
            }
        }
        else
        {
            return "--";
        }
    }

    /**
     * Joins value and unit with nothing between them: 10 with divider 4 and "h" gives 2.5, so
     * "2,50h".
     */
    public static String formatFraction(Integer value, String unit, int divider)
    {
        return formatFractionWithSeparator(value, unit, divider, "");
    }

    public static String formatFractionWithSeparator(Integer value, String unit, int divider, String separator)
    {
        if (value != null)
        {
            // The cast to double keeps the fraction, so 7 over 2 is 3.5, not 3. A divider of 0
            // gives an infinite or NaN quotient instead of an ArithmeticException.
            Double availableFuelValue = ((double) value) / divider;
            if (availableFuelValue % 1 == 0)
            {
                // NO DECIMALS
                DecimalFormat df = new DecimalFormat("##");
                df.setMinimumFractionDigits(0);
                df.setMaximumFractionDigits(0);
                df.setMinimumIntegerDigits(1);

                String amountString = df.format(availableFuelValue);
                // Example: 8 with divider 2, separator " " and "km" gives "4 km", while 7 takes
                // the other branch and gives "3,50 km".
                return amountString + separator + unit;
            }
            else
            {
                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.ITALY);
                symbols.setDecimalSeparator(',');
                symbols.setGroupingSeparator('.');
                // Creo l'oggetto formatter per formattare
                // l'importo
                DecimalFormat df = new DecimalFormat("##.00", symbols);
                df.setMinimumFractionDigits(2);
                df.setMaximumFractionDigits(2);
                df.setMinimumIntegerDigits(1);

                String amountString = df.format(availableFuelValue);

                return amountString + separator + unit;
            }
        }
        else
        {
            return "--";
        }
    }

    /**
     * A non-null value is separated from the postfix by a space: 12 with "min" gives "12 min".
     */
    public static String formatInteger(Integer value, String postfix)
    {
        if (value != null)
        {
            DecimalFormat df = new DecimalFormat("##");
            df.setMinimumFractionDigits(0);
            df.setMaximumFractionDigits(0);
            df.setMinimumIntegerDigits(1);
            return df.format(value) + " " + postfix;
        }
        else
        {
            return "--";
        }
    }

    /**
     * Month names follow the device's default locale. Any formatting exception is logged and
     * leaves null as the result.
     */
    public static String formatMonthYear(Date date)
    {
        final String OLD_FORMAT = "MMMM yyyy";
        String newDateString = null;
        SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
        try
        {
            newDateString = sdf.format(date);
        } catch (Exception e)
        {
            ErrorLogger.logException(e);
        }

        return newDateString;
    }

    /**
     * Example: 7 gives "07", and 12 stays "12".
     */
    public static String padTwoDigits(int number)
    {
        return number < 10 ? "0" + number : "" + number;
    }

    /**
     * Gives the total whole hours, truncated, not a remainder: 5400000 ms gives "1" here, "90"
     * from formatMinutes and "5400" from formatSeconds, while formatDuration shows "01 : 30". -1
     * gives "--".
     */
    public static String formatHours(long durationMillis)
    {
        String durationText;
        if (durationMillis == -1)
            durationText = "--";
        else
        {
            durationText = String.format("%d", TimeUnit.MILLISECONDS.toHours(durationMillis));
        }
        return durationText;
    }

    /**
     * Total minutes, truncated, with -1 giving "--".
     */
    public static String formatMinutes(long durationMillis)
    {
        String durationText;
        if (durationMillis == -1)
            durationText = "--";
        else
        {
            durationText = String.format("%d", TimeUnit.MILLISECONDS.toMinutes(durationMillis));
        }
        return durationText;
    }

    /**
     * Total seconds, truncated, with -1 giving "--".
     */
    public static String formatSeconds(long durationMillis)
    {
        String durationText;
        if (durationMillis == -1)
            durationText = "--";
        else
        {
            durationText = String.format("%d", TimeUnit.MILLISECONDS.toSeconds(durationMillis));
        }
        return durationText;
    }

    /**
     * Returns HTML, not plain text: the day and month name in bold, then the start_rental_time
     * string, then the HH:mm time in bold, so the result can be passed to the Html-based span
     * helpers. A null start gives null.
     */
    public static String formatRentalStart(Context context, Date startRental)
    {
        if (startRental != null)
        {
            Calendar startCalendar = Calendar.getInstance();
            startCalendar.setTime(startRental);
            // Calendar.MONTH counts from 0, so adding 1 gives the 1 to 12 range that
            // formatDayOfMonth expects.
            int month = startCalendar.get(Calendar.MONTH) + 1;
            int day = startCalendar.get(Calendar.DAY_OF_MONTH);

            String time = formatTime(startRental);
            StringBuilder builder = new StringBuilder();
            builder.append("<b>");
            builder.append(formatDayOfMonth(context, day, month));
            builder.append("</b> ");
            builder.append(context.getString(R.string.start_rental_time));
            builder.append(" ");
            builder.append("<b>");
            builder.append(time);
            builder.append("</b>");
            return builder.toString();
        }
        else
        {
            return null;
        }
    }

    /**
     * Metodo per convertire un orario passato come Date in String.
     */
    public static String formatTime(Date date)
    {
        // Failures are logged and leave null as the result.
        final String OLD_FORMAT = "HH:mm";
        String newDateString = null;
        SimpleDateFormat sdf = new SimpleDateFormat(OLD_FORMAT);
        try
        {
            newDateString = sdf.format(date);
        } catch (Exception e)
        {
            ErrorLogger.logException(e);
        }
        return newDateString;
    }

    /**
     * Puts the day number and a space first, then the month's string resource: day 5 and month 3
     * give "5 " plus the march string. A month outside 1 to 12 gives "5 --".
     */
    private static String formatDayOfMonth(Context context, int day, int month)
    {
        StringBuilder builder = new StringBuilder();
        builder.append(day);
        builder.append(" ");

        switch (month)
        {
            case 1:
                builder.append(context.getString(R.string.january));
                break;

            case 2:
                builder.append(context.getString(R.string.february));
                break;

            case 3:
                builder.append(context.getString(R.string.march));
                break;

            case 4:
                builder.append(context.getString(R.string.april));
                break;

            case 5:
                builder.append(context.getString(R.string.may));
                break;

            case 6:
                builder.append(context.getString(R.string.june));
                break;

            case 7:
                builder.append(context.getString(R.string.july));
                break;

            case 8:
                builder.append(context.getString(R.string.august));
                break;

            case 9:
                builder.append(context.getString(R.string.september));
                break;

            case 10:
                builder.append(context.getString(R.string.october));
                break;

            case 11:
                builder.append(context.getString(R.string.november));
                break;

            case 12:
                builder.append(context.getString(R.string.december));
                break;

            default:
                builder.append("--");
        }
        return builder.toString();
    }

    /**
     * color is a resolved colour value, not a resource id, because it goes straight into
     * ForegroundColorSpan. Each first match gets both bold and that colour over the same range.
     */
    public static Spannable applyBoldColor(String text, int color, String... boldTexts)
    {
        Spannable spannableTitle = new SpannableString(Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY));

        for (String bText : boldTexts)
        {
            String titleString = spannableTitle.toString();
            int boldIndex = titleString.indexOf(bText);
            if (boldIndex >= 0)
            {
                int boldEndIndex = boldIndex + bText.length();
                spannableTitle.setSpan(new StyleSpan(Typeface.BOLD), boldIndex, boldEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableTitle.setSpan(new ForegroundColorSpan(color), boldIndex, boldEndIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        return spannableTitle;
    }
}
