/*
 * Holds one certificate in PEM text form as a public constant. Nothing in this class parses,
 * checks or loads it.
 */
package com.lantalio.net;

/**
 * 证书
 */
public class ZhsCertificate {
    /**
     * Uses the PEM layout: a BEGIN marker line, base64 body lines and an END marker line, joined
     * with "\n", with no newline after the END marker. Loaders such as
     * CertificateFactory.getInstance("X.509").generateCertificate read this form from a byte
     * stream, and they expect the marker lines exactly as written. The body must also stay
     * byte-for-byte intact, because any changed character alters the decoded certificate and
     * breaks its signature. To replace the certificate, paste a complete new PEM block in the same
     * quoted, line-joined style rather than editing single lines.
     */
    public static final String sslString=
            "-----BEGIN CERTIFICATE-----\n" +
                    "MIIGlDCCBXygAwIBAgIQMMK74tA+8rZOJ+TX1D+fSDANBgkqhkiG9w0BAQsFADBE\n" +
                    "MQswCQYDVQQGEwJVUzEWMBQGA1UEChMNR2VvVHJ1c3QgSW5jLjEdMBsGA1UEAxMU\n" +
                    "R2VvVHJ1c3QgU1NMIENBIC0gRzMwHhcNMTcwODI1MDAwMDAwWhcNMTkwOTI0MjM1\n" +
                    "OTU5WjCBkTELMAkGA1UEBhMCQ04xEjAQBgNVBAgMCeS4iua1t+W4gjESMBAGA1UE\n" +
                    "BwwJ5LiK5rW35biCMTMwMQYDVQQKDCrkuIrmtbfljZPotornnb/mlrDmlbDnoIHn\n" +
                    "p5HmioDmnInpmZDlhazlj7gxCzAJBgNVBAsMAklUMRgwFgYDVQQDDA8qLnpoaWh1\n" +
                    "aXNodS5jb20wggEiMA0GCSqGSIb3DQEBAQUAA4IBDwAwggEKAoIBAQDU9XYvdzDq\n" +
                    "fKW/t8Y6309f4e5DUe/zXtHYjTTF0h46ksEjjAa0O8QetCBnE87sF+NEe4BKUxo7\n" +
                    "Jl4vRHzCBaTXxAASrfEpENFW/3h1NDhQpyWNRrpXrDaxQYeXaIjCn6gtX9is7LrT\n" +
                    "H/HZa1gYhF2UVuVbV1zwWuJItXNqz3lAk6a2bMqBFesHgtQVv7NfFdbcnGPH7n7U\n" +
                    "arGCZInhO8hyp0hCwfuotj0A6qExXThMpA8wbaaDMmGDyIXFgS77kKc/7Uac1Vjr\n" +
                    "mllDjn7AxM0zRigweqKqSZBLaQrq2vsPgEAx5l2L4C11+H356H6Yd+XQzjqiavKL\n" +
                    "Lzn5EsNNVXvXAgMBAAGjggMyMIIDLjApBgNVHREEIjAggg8qLnpoaWh1aXNodS5j\n" +
                    "b22CDXpoaWh1aXNodS5jb20wCQYDVR0TBAIwADAOBgNVHQ8BAf8EBAMCBaAwKwYD\n" +
                    "VR0fBCQwIjAgoB6gHIYaaHR0cDovL2duLnN5bWNiLmNvbS9nbi5jcmwwgZ0GA1Ud\n" +
                    "IASBlTCBkjCBjwYGZ4EMAQICMIGEMD8GCCsGAQUFBwIBFjNodHRwczovL3d3dy5n\n" +
                    "ZW90cnVzdC5jb20vcmVzb3VyY2VzL3JlcG9zaXRvcnkvbGVnYWwwQQYIKwYBBQUH\n" +
                    "AgIwNQwzaHR0cHM6Ly93d3cuZ2VvdHJ1c3QuY29tL3Jlc291cmNlcy9yZXBvc2l0\n" +
                    "b3J5L2xlZ2FsMB0GA1UdJQQWMBQGCCsGAQUFBwMBBggrBgEFBQcDAjAfBgNVHSME\n" +
                    "GDAWgBTSb/eW9IU/cjwwfSPahXibo3xafDBXBggrBgEFBQcBAQRLMEkwHwYIKwYB\n" +
                    "BQUHMAGGE2h0dHA6Ly9nbi5zeW1jZC5jb20wJgYIKwYBBQUHMAKGGmh0dHA6Ly9n\n" +
                    "bi5zeW1jYi5jb20vZ24uY3J0MIIBfgYKKwYBBAHWeQIEAgSCAW4EggFqAWgAdwDd\n" +
                    "6x0reg1PpiCLga2BaHB+Lo6dAdVciI09EcTNtuy+zAAAAV4W0ESLAAAEAwBIMEYC\n" +
                    "IQDraVkCfMl32ZlnHv7ufRVALTCjv8dyO/XWF81oyEqwDgIhAMi+fG+5Z2u+IF3T\n" +
                    "RmOxipaDKhNHM6jr/w8nzS/lvVcOAHUApLkJkLQYWBSHuxOizGdwCjw1mAT5G9+4\n" +
                    "43fNDsgN3BAAAAFeFtBErQAABAMARjBEAiA4PF4CZtel5n5Up9bfcYa7Km8tdYrp\n" +
                    "a/E8WuzWWBS6lwIgDmTGCEomF6GXAs79U5QK/OLDWSeNOpNv5kkMsAxV4t8AdgDu\n" +
                    "S723dc5guuFCaR+r4Z5mow9+X7By2IMAxHuJeqj9ywAAAV4W0ETMAAAEAwBHMEUC\n" +
                    "IHqAELC5ptbQuDXFUx95arsM+4jXpuh5TkV5RZDtxgctAiEA9Qtuhh9Kr/vsrAWb\n" +
                    "gT9zrb4NjLXkS8VA+atn2OEaXowwDQYJKoZIhvcNAQELBQADggEBAN2FVE8W8rUo\n" +
                    "Td4POUwQRbMbgi2Kl7BLqVKpFJeaNUrUEIOEbEoFuUiEfxTca0e3shl/66QeUjin\n" +
                    "IBtIMsomtLlpZ7TasQYfrgSM4T5n9rSzPqyU8kRkThZb4XXqvopiJgrPFZ0mwGh4\n" +
                    "QcI5saXvcjOVhV7G/Z5auyfCeNSD4dy08gyM0iimRKx8nYIgj3rR66Q1uGXz1YiB\n" +
                    "KpxwpO3oQk9QbxEYgcazdGFUxqkWSWM8rctH3n5EMX3k5Wq6OouagJZBSwgQolHB\n" +
                    "XJH5eeuo8bBTagmqFvyHmXhQz5fjv3kB03PGf6ZGeMJe0qTGPhsSNmHHmL1hvc4/\n" +
                    "BsXDU8oU5so=\n" +
                    "-----END CERTIFICATE-----";
}
