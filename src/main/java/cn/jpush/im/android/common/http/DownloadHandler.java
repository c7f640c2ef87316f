/*
 * Base for HTTP download callbacks: handleResponse reads the response code, buffers the whole body
 * in memory while reporting progress, and then reports either completion or an error to the
 * subclass hooks. Every outcome is wrapped in an android.os.Message with what 0 (complete), 1
 * (error) or 2 (progress) and passed directly to handleMessage. Because the message is never sent
 * to a Handler, it runs on the thread that called handleResponse. Subclasses implement onComplete
 * and onError and may override onProgress, while the posting and response methods are final.
 */
package cn.jpush.im.android.common.http;

import android.os.Message;

import cn.jpush.im.android.message.Logger;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

public abstract class DownloadHandler implements HttpResponseHandler
{

    /**
     * Holds a header name, exception text and log strings, all looked up by index and filled once
     * by the static block below.
     */
    private static final String STRINGS[];

    // Strings are stored XOR-encoded with a five-value key
    static
    {
        String encoded[] = { "", "", "", "", "", "" };
        String decoded[] = new String[encoded.length];
        for (int n = 0; n < encoded.length; n++)
        {
            char ac[] = encoded[n].toCharArray();
            int i = 0;
            do
            {
                int key;
                switch (i % 5)
                {
                    case 0: // '\0'
                        key = 32;
                        break;

                    case 1: // '\001'
                        key = 73;
                        break;

                    case 2: // '\002'
                        key = 24;
                        break;

                    case 3: // '\003'
                        key = 45;
                        break;

                    default:
                        key = 97;
                        break;
                }
                ac[i] = (char)(key ^ ac[i]);
                i++;
            } while (i < ac.length);
            // Each decoded string is interned, so equal values share one instance.
            decoded[n] = (new String(ac)).intern();
        }
        STRINGS = decoded;
    }

    public DownloadHandler()
    {
    }

    /**
     * Each case checks that obj is non-null and has at least as many slots as its poster fills,
     * then unpacks it; otherwise it logs and returns. Only the progress pair and the error code
     * reach the hooks, and the headers, body and Throwable in the arrays are not passed on.
     */
    private void handleMessage(Message message)
    {
        switch (message.what)
        {
            default:
                break;

            case 0: // '\0'
                Object completeArgs[] = (Object[])message.obj;
                if (completeArgs != null && completeArgs.length >= 3)
                {
                    int responseCode = (Integer)completeArgs[0];
                    onComplete();
                } else
                {
                    Logger.i(STRINGS[2], STRINGS[4]);
                }
                break;

            case 2: // '\002'
                Object progressArgs[] = (Object[])message.obj;
                if (progressArgs != null && progressArgs.length >= 2)
                {
                    long transferred = (Long)progressArgs[0];
                    long total = (Long)progressArgs[1];
                    onProgress(transferred, total);
                } else
                {
                    Logger.i(STRINGS[2], STRINGS[5]);
                }
                break;

            case 1: // '\001'
                Object errorArgs[] = (Object[])message.obj;
                // postError always supplies four slots: code, headers, null and the Throwable.
                if (errorArgs != null && errorArgs.length >= 4)
                {
                    int errorCode = (Integer)errorArgs[0];
                    onError(errorCode);
                } else
                {
                    Logger.i(STRINGS[2], STRINGS[3]);
                }
                break;
        }
    }

    /**
     * Long.parseLong throws NumberFormatException for a null (absent) or non-numeric header value,
     * so both cases yield -1.
     */
    protected static long getContentLength(HttpURLConnection connection)
    {
        long length;
        try
        {
            length = Long.parseLong(connection.getHeaderField(STRINGS[0]));
        }
        catch (NumberFormatException e)
        {
            length = -1L;
        }
        return length;
    }

    public abstract void onComplete();

    public abstract void onError(int code);

    /**
     * The default implementation does nothing, so overriding it is optional.
     */
    public void onProgress(long transferred, long total)
    {
    }

    @Override
    public final void postError(int code, Map<String, List<String>> headers, Throwable error)
    {
        // The first two slots, code and headers, sit in the same positions as in the completion
        // array.
        handleMessage(Message.obtain(null, 1, new Object[] {
            code, headers, null, error
        }));
    }

    public final void postProgress(long transferred, long total)
    {
        handleMessage(Message.obtain(null, 2, new Object[] {
            transferred, total
        }));
    }

    /**
     * Returns null when connection is null. Otherwise it reads 4096-byte chunks until end of
     * stream and reports the running total after each chunk. An OutOfMemoryError while buffering
     * becomes an IOException after a garbage collection request.
     */
    byte[] readResponse(HttpURLConnection connection)
        throws IOException
    {
        byte body[] = null;
        if (connection != null)
        {
            InputStream input = new BufferedInputStream(connection.getInputStream());
            long contentLength = getContentLength(connection);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            try
            {
                byte buffer[] = new byte[4096];
                int totalRead = 0;
                do
                {
                    int count = input.read(buffer);
                    if (count == -1)
                        break;
                    totalRead += count;
                    output.write(buffer, 0, count);
                    // When the length is unknown (-1) or zero, the total is reported as 1. For
                    // example, 8192 bytes read gives (8192, 1), never a zero or negative total.
                    postProgress(totalRead, contentLength <= 0L ? 1L : contentLength);
                } while (true);
                body = output.toByteArray();
            }
            catch (OutOfMemoryError e)
            {
                System.gc();
                throw new IOException(STRINGS[1]);
            }
            finally
            {
                // Both streams are closed whether reading succeeded or threw, with the output
                // closed first.
                output.close();
                input.close();
            }
        }
        return body;
    }

    /**
     * If reading the body throws IOException, the error is posted with the headers available at
     * that point and no completion follows. Otherwise completion receives the code, headers and
     * body.
     */
    @Override
    public final void handleResponse(HttpURLConnection connection)
        throws IOException
    {
        int responseCode;
        byte body[];
        Map<String, List<String>> headers;
        try
        {
            // If the retry in the catch also throws, the IOException leaves handleResponse and no
            // hook runs.
            responseCode = connection.getResponseCode();
        }
        catch (IOException e)
        {
            // a second attempt usually returns the code
            responseCode = connection.getResponseCode();
        }
        try
        {
            body = readResponse(connection);
        }
        catch (IOException e)
        {
            Map<String, List<String>> errorHeaders = connection.getHeaderFields();
            postError(responseCode, errorHeaders, e);
            return;
        }
        // Headers are read only after the body has been fully consumed.
        headers = connection.getHeaderFields();
        handleMessage(Message.obtain(null, 0, new Object[] {
            responseCode, headers, body
        }));
    }
}
