/*
 * Static helpers for 3x3 float matrices stored row-major in nine-element arrays, at index
 * row*3+column. Each method checks the array size against LENGTH and throws
 * InvalidParameterException on a mismatch; getTranspose, multiply and the rotation builder return
 * new arrays, while identity overwrites its argument. The rotation builder composes three axis
 * rotations through multiply.
 */
package com.lorbeza.engine.application;

import java.security.InvalidParameterException;

public class Matrix
{
    /**
     * Element count of a 3x3 matrix, nine; every size check compares against it.
     */
    public static int LENGTH = 3 * 3;

    /**
     * Returns a new array on each call, so callers may modify the result freely.
     */
    public static float[] getIdentity()
    {
        return new float[] {
            1.0f, 0.0f, 0.0f, 
            0.0f, 1.0f, 0.0f, 
            0.0f, 0.0f, 1.0f, 
        };
    }

    /**
     * Builds a new array where result[r*3+c] is matrix[c*3+r]; e.g. result[1] takes matrix[3], row
     * 1 column 0. The input is left unchanged.
     */
    public static float[] getTranspose(float[] matrix) throws InvalidParameterException
    {
        if (matrix.length != LENGTH) {
            throw new InvalidParameterException(String.format("Invalid matrix 3x3: size must be %d", LENGTH));
        }

        float[] result = new float[] {
            matrix[0], matrix[3], matrix[6], 
            matrix[1], matrix[4], matrix[7], 
            matrix[2], matrix[5], matrix[8], 
        };

        return (result);
    }

    /**
     * Overwrites the given array in place instead of allocating, so an existing buffer can be
     * reset.
     */
    public static void identity(float[] matrix) throws InvalidParameterException
    {
        if (matrix.length != LENGTH) {
            throw new InvalidParameterException(String.format("Invalid matrix 3x3: size must be %d", LENGTH));
        }

        matrix[0] = 1.0f;
        matrix[1] = 0.0f;
        matrix[2] = 0.0f;
        matrix[3] = 0.0f;
        matrix[4] = 1.0f;
        matrix[5] = 0.0f;
        matrix[6] = 0.0f;
        matrix[7] = 0.0f;
        matrix[8] = 1.0f;
    }

    /**
     * Row-by-column product with matrix1 on the left: result[r*3+c] sums
     * matrix1[r*3+k]*matrix2[k*3+c] over k. For example result[1] is row 0 of matrix1 dotted with
     * column 1 of matrix2. Swapping the arguments generally changes the result.
     */
    public static float[] multiply(float[] matrix1, float[] matrix2) throws InvalidParameterException
    {
        if (matrix1.length != LENGTH || matrix2.length != LENGTH) {
            throw new InvalidParameterException(String.format("Invalid matrix 3x3: size must be %d", LENGTH));
        }

        float[] result = new float[] {
            matrix1[0] * matrix2[0] + matrix1[1] * matrix2[3] + matrix1[2] * matrix2[6], 
            matrix1[0] * matrix2[1] + matrix1[1] * matrix2[4] + matrix1[2] * matrix2[7], 
            matrix1[0] * matrix2[2] + matrix1[1] * matrix2[5] + matrix1[2] * matrix2[8], 
            matrix1[3] * matrix2[0] + matrix1[4] * matrix2[3] + matrix1[5] * matrix2[6], 
            matrix1[3] * matrix2[1] + matrix1[4] * matrix2[4] + matrix1[5] * matrix2[7], 
            matrix1[3] * matrix2[2] + matrix1[4] * matrix2[5] + matrix1[5] * matrix2[8], 
            matrix1[6] * matrix2[0] + matrix1[7] * matrix2[3] + matrix1[8] * matrix2[6], 
            matrix1[6] * matrix2[1] + matrix1[7] * matrix2[4] + matrix1[8] * matrix2[7], 
            matrix1[6] * matrix2[2] + matrix1[7] * matrix2[5] + matrix1[8] * matrix2[8], 
        };

        return (result);
    }

    /**
     * Angles are in radians: index 0 drives matrixZ, index 1 matrixX and index 2 matrixY, and
     * elements past the third are ignored. With all angles zero every factor is the identity and
     * so is the result; with angles {pi/2, 0, 0} cH is about 0 and sH is 1, giving roughly [0 1 0;
     * -1 0 0; 0 0 1].
     */
    public static float[] getRotationMatrixFromOrientation(float[] angles) throws InvalidParameterException
    {
        float[] result = null;

        if (angles.length >= 3) {
            float[] matrixX = new float[LENGTH];
            float[] matrixY = new float[LENGTH];
            float[] matrixZ = new float[LENGTH];

            float sE = (float)Math.sin((double)angles[1]);
            float cE = (float)Math.cos((double)angles[1]);

            float sA = (float)Math.sin((double)angles[2]);
            float cA = (float)Math.cos((double)angles[2]);

            float sH = (float)Math.sin((double)angles[0]);
            float cH = (float)Math.cos((double)angles[0]);

            // matrixX  = [ 1     0    0  ]    matrixY  = [ cA    0    sA ]    matrixZ  = [ cH    sH   0  ]
            //            [ 0     cE   sE ]               [  0    1     0 ]               [-sH    cH   0  ]
            //            [ 0    -sE   cE ]               [-sA    0    cA ]               [ 0     0    1  ]

            matrixX[0] = 1.0f;  matrixX[1] =   0.0f;  matrixX[2] =  0.0f;
            matrixX[3] = 0.0f;  matrixX[4] =    cE;  matrixX[5] =   sE;
            matrixX[6] = 0.0f;  matrixX[7] =   -sE;  matrixX[8] =   cE;

            matrixY[0] =    cA;  matrixY[1] = 0.0f;  matrixY[2] =   sA;
            matrixY[3] =  0.0f;  matrixY[4] = 1.0f;  matrixY[5] = 0.0f;
            matrixY[6] =   -sA;  matrixY[7] = 0.0f;  matrixY[8] =   cA;

            matrixZ[0] =    cH;  matrixZ[1] =   sH;  matrixZ[2] = 0.0f;
            matrixZ[3] =   -sH;  matrixZ[4] =   cH;  matrixZ[5] = 0.0f;
            matrixZ[6] = 0.0f;  matrixZ[7] =  0.0f;  matrixZ[8] = 1.0f;

            // matrixZ * ( matrixX * matrixY )
            result = Matrix.multiply(matrixZ, Matrix.multiply(matrixX, matrixY));
        }
        else {
            throw new InvalidParameterException("Invalid orientation vector, must have 3 floating-point elements (xyz)");
        }

        return (result);
    }

    /**
     * Logs one line per row with two decimals through Application.trace; the identity, for
     * example, prints m11(1.00) m12(0.00) m13(0.00) first.
     */
    public static void trace(float[] matrix) throws InvalidParameterException
    {
        if (matrix.length != LENGTH) {
            throw new InvalidParameterException(String.format("Invalid matrix 3x3: size must be %d", LENGTH));
        }

        Application.trace("m11(%.2f) m12(%.2f) m13(%.2f)", matrix[0], matrix[1], matrix[2]);
        Application.trace("m21(%.2f) m22(%.2f) m23(%.2f)", matrix[3], matrix[4], matrix[5]);
        Application.trace("m31(%.2f) m32(%.2f) m33(%.2f)", matrix[6], matrix[7], matrix[8]);
    }
}
