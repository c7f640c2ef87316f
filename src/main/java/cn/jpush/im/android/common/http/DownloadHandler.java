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
            decoded[n] = (new String(ac)).intern();
        }
        STRINGS = decoded;
    }

    public DownloadHandler()
    {
    }

    private void handleMessage(Message message)
    {
        switch (message.what)
        {
            default:
                break;

            case 0: // '\0'
                Object aobj[] = (Object[])message.obj;
                if (aobj != null && aobj.length >= 3)
                {
                    int i = ((Integer)aobj[0]).intValue();
                    onComplete();
                } else
                {
                    Logger.i(STRINGS[2], STRINGS[4]);
                }
                break;

            case 2: // '\002'
                Object aobj1[] = (Object[])message.obj;
                if (aobj1 != null && aobj1.length >= 2)
                {
                    long l = ((Long)aobj1[0]).longValue();
                    long l1 = ((Long)aobj1[1]).longValue();
                    onProgress(l, l1);
                } else
                {
                    Logger.i(STRINGS[2], STRINGS[5]);
                }
                break;

            case 1: // '\001'
                Object aobj2[] = (Object[])message.obj;
                if (aobj2 != null && aobj2.length >= 4)
                {
                    int j = ((Integer)aobj2[0]).intValue();
                    onError(j);
                } else
                {
                    Logger.i(STRINGS[2], STRINGS[3]);
                }
                break;
        }
    }

    protected static long getContentLength(HttpURLConnection httpurlconnection)
    {
        long l;
        try
        {
            l = Long.parseLong(httpurlconnection.getHeaderField(STRINGS[0]));
        }
        catch (NumberFormatException numberformatexception)
        {
            l = -1L;
        }
        return l;
    }

    public abstract void onComplete();

    public abstract void onError(int i);

    public void onProgress(long l, long l1)
    {
    }

    @Override
    public final void postError(int i, Map<String, List<String>> map, Throwable throwable)
    {
        handleMessage(Message.obtain(null, 1, new Object[] {
            Integer.valueOf(i), map, null, throwable
        }));
    }

    public final void postProgress(long l, long l1)
    {
        handleMessage(Message.obtain(null, 2, new Object[] {
            Long.valueOf(l), Long.valueOf(l1)
        }));
    }

    byte[] readResponse(HttpURLConnection httpurlconnection)
        throws IOException
    {
        byte abyte0[] = null;
        if (httpurlconnection != null)
        {
            InputStream inputstream = new BufferedInputStream(httpurlconnection.getInputStream());
            long l = getContentLength(httpurlconnection);
            ByteArrayOutputStream outputstream = new ByteArrayOutputStream();
            try
            {
                byte abyte1[] = new byte[4096];
                int i1 = 0;
                do
                {
                    int i = inputstream.read(abyte1);
                    if (i == -1)
                        break;
                    i1 += i;
                    outputstream.write(abyte1, 0, i);
                    postProgress(i1, l <= 0L ? 1L : l);
                } while (true);
                abyte0 = outputstream.toByteArray();
            }
            catch (OutOfMemoryError outofmemoryerror)
            {
                System.gc();
                throw new IOException(STRINGS[1]);
            }
            finally
            {
                outputstream.close();
                inputstream.close();
            }
        }
        return abyte0;
    }

    @Override
    public final void handleResponse(HttpURLConnection httpurlconnection)
        throws IOException
    {
        int i;
        byte abyte0[];
        Map<String, List<String>> map;
        try
        {
            i = httpurlconnection.getResponseCode();
        }
        catch (IOException ioexception)
        {
            // a second attempt usually returns the code
            i = httpurlconnection.getResponseCode();
        }
        try
        {
            abyte0 = readResponse(httpurlconnection);
        }
        catch (IOException ioexception1)
        {
            Map<String, List<String>> map1 = httpurlconnection.getHeaderFields();
            postError(i, map1, ioexception1);
            abyte0 = null;
        }
        map = httpurlconnection.getHeaderFields();
        handleMessage(Message.obtain(null, 0, new Object[] {
            Integer.valueOf(i), map, abyte0
        }));
    }
}
