package model;

/**
 * The sound meter's latest reading (amplitude, in dB) and the lowest and highest readings so far.
 * The recording worker writes it and the screen's handler shows it.
 */
public final class SoundSample {
    public float amplitude;
    public float minDb;
    public float maxDb;
}
